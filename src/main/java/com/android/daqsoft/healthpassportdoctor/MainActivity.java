/*
 * Runs the home screen. Three fragments share one frame and are switched by three bottom tabs, and
 * the title and a settings button change with the tab. initView builds the tab array, registers
 * the signaling callbacks, adds the fragments and prepares a looping ringtone, in that order. An
 * incoming invite starts the shared ringtone and tells the inquiry fragment to load the caller's
 * info and show its call view. A refusal or hang-up pauses the ring and hides that view. Two back
 * presses within two seconds log out of signaling and exit the app.
 */
package com.android.daqsoft.healthpassportdoctor;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.healthpassportdoctor.activity.RemoteDiagnosisActivity;
import com.android.daqsoft.healthpassportdoctor.activity.SettingActivity;
import com.android.daqsoft.healthpassportdoctor.base.MyApplication;
import com.android.daqsoft.healthpassportdoctor.fragment.InqueryFragment;
import com.android.daqsoft.healthpassportdoctor.fragment.MineFragment;
import com.android.daqsoft.healthpassportdoctor.fragment.ReceptionHistoryFragment;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.agora.AgoraAPIOnlySignal;
import io.agora.NativeAgoraAPI;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：首页
 */
public class MainActivity extends BaseActivity {

    /**
     * Static ringtone player created in setRing. It loops, so once a callback starts it, it keeps
     * ringing until a later callback pauses it; onDestroy stops and releases it.
     */
    public static MediaPlayer mPlayer;
    @BindView(R.id.main_frame_content)
    FrameLayout mainFrameContent;
    @BindView(R.id.tv_inquiry)
    TextView tvInquiry;
    InqueryFragment inqueryFragment;
    MineFragment mineFragment;
    private ReceptionHistoryFragment receptionHistoryFragment;
    @BindView(R.id.tv_tab_me)
    TextView tvTabMe;
    @BindView(R.id.tv_tab_find)
    TextView tvTabFind;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Tab that initFragment shows first; 0 is the inquiry tab.
     */
    private int currentTabPosition = 0;     //当前选中的tab位置
    /**
     * Tab views indexed to match the positions of switchTo: 0 inquiry, 1 me, 2 find.
     */
    private TextView[] tab;
    /**
     * Time of the last back press that showed the exit prompt. Starting at 0 makes the first press
     * always prompt.
     */
    private long exitTime = 0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    /**
     * Signaling client taken from MyApplication. It stays null if the application has none, and
     * then no callbacks are set; it is logged out on exit and in onDestroy.
     */
    public AgoraAPIOnlySignal mAgoraAPI;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Built before initFragment because switchTo calls setTabSelected, which reads this array.
        tab = new TextView[]{tvInquiry, tvTabMe, tvTabFind};
        // Registered before setRing assigns mPlayer; the callbacks read mPlayer only when
        // signaling events arrive later.
        addSignCallback();
        initFragment();
        setRing();
    }


    @Override
    public void initPresenter() {

    }


    /**
     * The body is empty and super is not called, so nothing is written to outState.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {

    }


    // fragments
    public void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // If all three fragment fields are already set, they are looked up again by the tags used
        // below instead of being added a second time.
        if (ObjectUtils.isNotEmpty(inqueryFragment) && ObjectUtils.isNotEmpty(mineFragment) && ObjectUtils.isNotEmpty(receptionHistoryFragment)) {
            inqueryFragment = (InqueryFragment) getSupportFragmentManager().findFragmentByTag("inquery");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine");
            receptionHistoryFragment = (ReceptionHistoryFragment) getSupportFragmentManager().findFragmentByTag(("receptionHistory"));
        } else {
            inqueryFragment = new InqueryFragment();
            mineFragment = new MineFragment();
            receptionHistoryFragment = new ReceptionHistoryFragment();
            // All three are added to the same frame; switchTo then hides the two that are not
            // current.
            transaction.add(R.id.main_frame_content, inqueryFragment, "inquery");
            transaction.add(R.id.main_frame_content, mineFragment, "mine");
            transaction.add(R.id.main_frame_content, receptionHistoryFragment, "receptionHistory");
        }

        transaction.commit();
        // show the fragment of the current tab
        switchTo(currentTabPosition);
    }


    /**
     * 选中某个Fragment
     *
     * @param position
     */
    public void switchTo(int position) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every existing fragment first leaves exactly the chosen one visible after show.
        hideAllFragment(transaction);
        switch (position) {
            case 0:
                if (inqueryFragment == null) {
                    inqueryFragment = new InqueryFragment();
                    transaction.add(R.id.main_frame_content, inqueryFragment).show(inqueryFragment);
                    setTabSelected(0);
                    // The settings button is visible only on the "me" tab (position 1).
                    tvSetting.setVisibility(View.GONE);
                    tvTitle.setText("远程问诊");
                } else {
                    transaction.show(inqueryFragment);
                    setTabSelected(0);
                    tvSetting.setVisibility(View.GONE);
                    tvTitle.setText("远程问诊");
                }
                break;
            case 1:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.main_frame_content, mineFragment).show(mineFragment);
                    setTabSelected(1);
                    tvSetting.setVisibility(View.VISIBLE);
                    tvTitle.setText("我的");
                } else {
                    transaction.show(mineFragment);
                    setTabSelected(1);
                    tvSetting.setVisibility(View.VISIBLE);
                    tvTitle.setText("我的");
                }
                break;
            case 2:
                if (receptionHistoryFragment == null) {
                    receptionHistoryFragment = new ReceptionHistoryFragment();
                    transaction.add(R.id.main_frame_content, receptionHistoryFragment).show(receptionHistoryFragment);
                    setTabSelected(1);
                    tvSetting.setVisibility(View.GONE);
                    tvTitle.setText("接诊历史");
                } else {
                    transaction.show(receptionHistoryFragment);
                    setTabSelected(2);
                    tvSetting.setVisibility(View.GONE);
                    tvTitle.setText("接诊历史");
                }
                break;
        }

        // Allowing state loss lets a tab switch commit even after the activity's state has been
        // saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }


    /**
     * 更新tabLayout
     *
     * @param index
     */
    private void setTabSelected(int index) {
        // Clearing every tab before selecting one keeps a single tab marked; index must be 0 to 2.
        for (int i = 0; i < this.tab.length; i++) {
            tab[i].setSelected(false);
        }
        tab[index].setSelected(true);
    }

    /**
     * 隐藏所有fragment
     *
     * @param transaction
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        // Null checks skip fragments that have not been created yet.
        if (inqueryFragment != null)
            transaction.hide(inqueryFragment);
        if (mineFragment != null)
            transaction.hide(mineFragment);
        if (receptionHistoryFragment != null)
            transaction.hide(receptionHistoryFragment);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of a back press counts, so a held key cannot trigger the exit
        // twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // Example: a press at 10 000 ms prompts and records 10 000; a second press at 11 500
            // ms is within 2000 ms, so the app exits. A press at 12 500 ms would prompt again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                if (mAgoraAPI != null)
                    mAgoraAPI.logout();
                finish();
                AppManager.getAppManager().AppExit(this, false);
            }
            // Returning true consumes the back key, so the default back handling never runs.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void addSignCallback() {
        mAgoraAPI = MyApplication.getInstance().getmAgoraAPI();
        if (mAgoraAPI == null) {
            return;
        }
        // These callbacks run off the UI thread, so any view or fragment work is posted with
        // runOnUiThread.
        mAgoraAPI.callbackSet(new NativeAgoraAPI.CallBack() {

            @Override
            public void onLogout(int i) {
                Log.i(MyApplication.getInstance().TAG, "onLogout  i = " + i);
                // 103 shows the other-account toast and 102 the network toast; other codes are
                // only logged.
                if (i == 103) {
                    Toast.makeText(BaseApplication.getInstance().activity, "Other login account, you are logout.", Toast.LENGTH_SHORT).show();
                } else if (i == 102) {
                    Toast.makeText(BaseApplication.getInstance().activity, "Logout for Network can not be.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoginFailed(int i) {
                Log.i(MyApplication.getInstance().TAG, "onLoginFailed  i = " + i);
            }

            @Override
            public void onInviteReceivedByPeer(String s, String s1, int i) {
            }

            @Override
            public void onInviteReceived(final String s, final String uid, int i, String s1) {
                Log.e(MyApplication.getInstance().TAG + "onInviteReceived", "onInviteReceived  channelID = " + s + " account = " + uid);
                // Starts the looping ring, which plays until a refuse or end callback pauses it.
                mPlayer.start();
                // Stores the invite's channel in a static field of MyApplication for use
                // elsewhere.
                MyApplication.channelID = s;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inqueryFragment != null) {
                            // The account must hold an underscore followed by an integer. For
                            // example "a_42" splits into ["a", "42"], and 42 is passed to
                            // getPatientInfo.
                            String[] split = uid.split("[_]");
                            inqueryFragment.getPatientInfo(Integer.parseInt(split[1]));
                            inqueryFragment.viewAnimatorSwitch(true);

                        }


                    }
                });
            }

            @Override
            public void onInviteFailed(String s, String s1, int i, int i1, String s2) {
                // Pause, as in the other callbacks, keeps the player ready for the next ring. A
                // player that is not ringing is left as it is.
                if (mPlayer.isPlaying())
                    mPlayer.pause();
                Log.i(MyApplication.getInstance().TAG, "onInviteFailed  channelID = " + s + " account = " + s1 + " s2: " + s2 + " i1: " + i1);
            }

            @Override
            public void onInviteRefusedByPeer(String s, String s1, int i, String s2) {
                // Pauses rather than stops, so the same player can start again on the next invite.
                mPlayer.pause();

                // Calls the base callback before updating the UI.
                super.onInviteRefusedByPeer(s, s1, i, s2);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the UI thread to switch the inquiry fragment's call view off.
                        inqueryFragment.viewAnimatorSwitch(false);
                    }
                });
            }

            @Override
            public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
                mPlayer.pause();

                super.onInviteEndByPeer(channelID, account, uid, extra);

                ToastUtils.showShort("本次通话已结束");
                // The peer ended the call, so the RTC engine leaves the channel as well.
                MyApplication.getInstance().getmRtcEngine().leaveChannel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inqueryFragment.viewAnimatorSwitch(false);

                    }
                });

            }

            @Override
            public void onError(String s, int i, String s1) {
                Log.e(MyApplication.getInstance().TAG, "onError s = " + s + " i = " + i + " s1 = " + s1);
                // Only errors from the user-status query are shown to the user; every error is
                // logged.
                if (s.equals("query_user_status")) {
                    Toast.makeText(BaseApplication.getInstance().activity, s1, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onQueryUserStatusResult(final String s, String s1) {
                Log.i(MyApplication.getInstance().TAG, "onQueryUserStatusResult name = " + s + " status = " + s1);

                // Status "1" triggers an invite and "0" shows an offline toast. Any other value is
                // ignored. The stored phone names the channel, and the queried account is invited.
                if (s1.equals("1")) {
                    mAgoraAPI.channelInviteUser(SPUtils.getInstance().getString("phone"), s, 0);

                } else if (s1.equals("0")) {

                    Toast.makeText(BaseApplication.getInstance().activity, s + " is offline ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @OnClick({R.id.tv_inquiry, R.id.tv_setting, R.id.tv_tab_find, R.id.tv_tab_me})
    public void onViewClicked(View view) {
        // Each tab view maps to its switchTo position, in the same order as the tab array.
        switch (view.getId()) {
            case R.id.tv_inquiry:
                switchTo(0);
                break;
            case R.id.tv_tab_me:
                switchTo(1);
                break;
            case R.id.tv_tab_find:
                switchTo(2);
                break;
            case R.id.tv_setting:
                // Settings opens a separate activity instead of a tab.
                Intent intent1 = new Intent(this, SettingActivity.class);
                startActivity(intent1);
                break;
        }
    }

    private void setRing() {
        try {
            mPlayer = MediaPlayer.create(MainActivity.this, R.raw.basic_ring);
            // Looping keeps the ring going until a callback pauses it.
            mPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped and released here; the player is static, and released players cannot be reused.
        mPlayer.stop();
        mPlayer.release();
        if (mAgoraAPI != null)
            mAgoraAPI.logout();
        // Unregisters this activity from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void setBottomBar() {

    }

    public void creatNotification() {
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, RemoteDiagnosisActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
    }


}
