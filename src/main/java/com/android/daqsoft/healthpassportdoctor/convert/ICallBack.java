package com.android.daqsoft.healthpassportdoctor.convert;

import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.LoadingDialog;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Base Retrofit callback. Code 0 goes to onSuccess, and any other code shows the server message as
 * a toast. The loading dialog is closed in every branch before that; an answer with no body goes
 * to onFailure.
 */
public abstract class ICallBack implements Callback<BaseResponse> {

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
        } else if (response.body().getCode() == 0) {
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
        // Transport failures, and answers with no body, close the loading dialog and tell the
        // user. onSuccess is not called.
        LoadingDialog.cancelDialogForLoading();
        ToastUtils.showShort("请求失败");
        Logger.e(t.getMessage());
    }

    public abstract void onSuccess(BaseResponse data);
}
