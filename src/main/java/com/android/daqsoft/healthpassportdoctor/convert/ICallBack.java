package com.android.daqsoft.healthpassportdoctor.convert;

import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.LoadingDialog;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base Retrofit callback. Code 0 goes to onSuccess, and any other code shows the server message as
 * a toast. The loading dialog is closed in every branch before that.
 */
public abstract class ICallBack implements Callback<BaseResponse> {

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.body().getCode() == 0) {
            LoadingDialog.cancelDialogForLoading();
            onSuccess(response.body());
        } else if (response.body().getCode() == 1) {
            LoadingDialog.cancelDialogForLoading();
            ToastUtils.showShort(response.body().getMessage());
        } else {
            LoadingDialog.cancelDialogForLoading();
            ToastUtils.showShort(response.body().getMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Transport failures are only logged. onSuccess is not called and the loading dialog is
        // not closed here.
        Logger.e(t.getMessage());
    }

    public abstract void onSuccess(BaseResponse data);
}
