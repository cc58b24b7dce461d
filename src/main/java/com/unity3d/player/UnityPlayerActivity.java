/*
 * Hosts the Unity player as the whole window and ties it to a game-center SDK, an analytics SDK
 * and an ad SDK. onCreate builds the player and schedules analytics setup 3 s later. It then asks
 * for verified-age info, starts login (a successful login requests token data and reports role
 * info), and starts a Timer that rebuilds a banner every 30 s. The public no-argument show methods
 * hop onto the UI thread before touching views, so they may be invoked from another thread. Native
 * ads are stored into fields by listener callbacks and drawn from those fields by a later show
 * call, while lifecycle, memory and input events are forwarded to mUnityPlayer.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.privacyview.PrivacyPolicyActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents, INativeAdListener {


    /**
     * Banner_ID, Native_ID and Reward_ID are passed to the BannerAd, NativeAd and RewardVideoAd
     * constructors; Native_ID is shared by the large native view and the floating icon.
     */
    public static String Banner_ID = "YOUR_BANNER_POS_ID";//Banner广告位
    public static String Interstitial_ID = "";//插屏视频广告位
    public static String Native_ID = "YOUR_NATIVE_POS_ID";//原生广告位
    public static String Splash_ID = "YOUR_SPLASH_POS_ID";//开屏广告位
    public static String Reward_ID = "YOUR_REWARD_POS_ID";//激励视频广告位
    public static String INTERSTITIAL_VIDEO_POS_ID = "";//插屏广告位

    /**
     * Log tag for most messages here; the floating-ad listener logs under its own literal tag
     * instead.
     */
    public static String TAG = "oppo";
    /**
     * Static; reassigned to the container inside each newly inflated banner layout, so it refers
     * to the latest banner only.
     */
    public static ViewGroup mAdContainer;

    /**
     * Key and channel passed to UMConfigure.init in the delayed setup in onCreate.
     */
    public static String Umkey = "YOUR_UMENG_APP_KEY";
    public static String QuDao = "oppo";

    /**
     * Set to this in onCreate; runnables and callbacks use it as Context and UI-thread target, so
     * nothing that reads it may run before onCreate.
     */
    public UnityPlayerActivity act;
    /**
     * Replaced by each ShowBanner call, which destroys the previous instance first.
     */
    public static BannerAd mBannerAd;
    /**
     * Read only by ADShowTable; the delayed runnable in onCreate flips it to true.
     */
    public boolean ist = false;
    /**
     * Replaced by each showVideoAd call; its listener's onAdSuccess shows whichever instance the
     * field holds at that moment.
     */
    public static RewardVideoAd mRewardVideoAd;

    protected UnityPlayer mUnityPlayer;

    /**
     * Overlay layers for the large native ad and the floating icon; each show call detaches the
     * old layer before inflating a new one.
     */
    public RelativeLayout nativeView, nativeViewSmall;
    public NativeAd mNativeAd;
    public NativeAd mNativeiconAd;
    /**
     * Latest ad data from the listeners; showNativeAd and showFloatingAd render whatever these
     * hold when they run.
     */
    public INativeAdData mINativeAdData;
    public INativeAdData mINativeAdDataSmall;


    /**
     * Returns the argument unchanged; overriding it lets a subclass alter the command line that
     * onCreate writes back into the intent.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be requested before setContentView below, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        // Writes the possibly rewritten line back so later reads of the intent's "unity" extra see
        // the new value.
        getIntent().putExtra("unity", cmdLine);

        // The second argument registers this activity for the unload and quit callbacks further
        // down.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        act = this;
        GameCenterSDK.init("YOUR_GAME_CENTER_APP_SECRET", this);

        // The Handler is bound to the looper of the thread running onCreate, so analytics setup
        // runs 3000 ms later on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UMConfigure.init(act, Umkey, QuDao, UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
                UMConfigure.setProcessEvent(true);
            }
        }, 3000);
        // On API 28 and above, lets the window draw into the display cutout on the short edges, so
        // the game fills notched screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }

        // These three start asynchronous work: the age check and login report back only through
        // their callbacks, and the banner timer fires first after 15 s.
        getVerifiedInfo();
        oppoInto();
        tiem();
        // 三分钟后才允许 ADShowTable 弹出插屏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ist = true;
            }
        }, 180000L);
    }

    /**
     * Unlike ADShowTable, shows the native ad regardless of ist.
     */
    public void ADShowNative() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowChaPing();
            }
        });
    }

    /**
     * Does nothing until ist turns true.
     */
    public void ADShowTable() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ist) {
                    ShowChaPing();
                }
            }
        });
    }

    /**
     * Same path as ADShowNative: it shows a native ad, not a video.
     */
    public void ShowCpVideoAd() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowChaPing();
            }
        });

    }

    /**
     * Starts a fresh reward-video load; the video shows only once the load succeeds, and the
     * reward reaches the game through onReward.
     */
    public void ADShowAward() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showVideoAd();
            }
        });

    }

    public void ADShowMoreExciting() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameCenterSDK.getInstance().jumpLeisureSubject();
            }
        });

    }

    /**
     * Opens PrivacyPolicyActivity on top of this one.
     */
    public void YinSiZhengCe() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(UnityPlayerActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a short toast telling the player they lack coins.
     */
    public void NoCash() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(act, "金币不足", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On a successful login, fetches the token pair and reports role info; a failed login is
     * ignored and not retried.
     */
    public void oppoInto() {
        GameCenterSDK.getInstance().doLogin(act, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                obtain();
                act.sendRoleInfo();
            }

            @Override
            public void onFailure(String s, int i) {
            }
        });
    }


    /**
     * Parses the success payload as JSON with "token" and "ssoid" keys; a missing key or malformed
     * text throws JSONException, which is only printed.
     */
    public void obtain() {
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String token = jsonObject.getString("token");
                    String ssoid = jsonObject.getString("ssoid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String s, int i) {
            }
        });
    }


    /**
     * Requests the profile for the given ssoid and token and shows the raw response string as a
     * long toast; failures are ignored.
     */
    public void getUser(String ssoid, String token) {
        GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(ssoid, token), new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(act, s, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String s, int i) {

            }
        });

    }

    /**
     * Reports fixed "default" strings, 0 and null as the role data; both outcomes are ignored.
     */
    private void sendRoleInfo() {
        GameCenterSDK.getInstance().doReportUserGameInfoData(
                new ReportUserGameInfoParam("default", "default", 0,
                "default", "default", "default", null),
                new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                }
        });
    }

    /**
     * Success text is parsed as an integer age: "17" gives the under-age toast, "18" or more the
     * adult one, and non-numeric text throws NumberFormatException, which is caught and printed.
     */
    private void getVerifiedInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    int age = Integer.parseInt(s);
                    if (age < 18) {
                        Toast.makeText(act, "已实名但未成年，开始处理防沉迷", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(act, "已实名且已成年，尽情玩游戏吧~", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s, int i) {
                // Failure code 1012 does nothing, 1013 shows the message with an exit note, and
                // every other code is ignored.
                if (i == 1012) {

                } else if (i == 1013) {
                    Toast.makeText(act, s + "," + "CP自己处理退出游戏", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Created in tiem and cancelled in onDestroy.
     */
    public Timer timer;

    /**
     * The first banner comes 15000 ms after the call and then one every 30000 ms. The task posts
     * to the UI thread because Timer runs it on its own thread. onDestroy cancels the timer.
     */
    public void tiem() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowBanner();
                    }
                });
            }
        };
        // Worked timing: banners are built 15 s, 45 s, 75 s and so on after the call, each one
        // replacing the last.
        timer.schedule(task, 15000, 30000);
    }

    /**
     * Empties the banner layer (the layer itself stays attached), so only the native ad is left on
     * screen until the next timer tick builds a new banner.
     */
    public void ShowChaPing() {
        if (bannerView != null) {
            bannerView.removeAllViews();
        }
        Log.e(TAG, "showFloatingAd: ===is---");
        showNativeAd();
    }

    /**
     * Null until the first ShowBanner; after that, the latest banner layer.
     */
    public LinearLayout bannerView;

    public void ShowBanner() {
        // From the second call on, destroys the old ad and detaches the old layer; skipping this
        // would stack another full-window layer every 30 s.
        if (bannerView != null) {
            mBannerAd.destroyAd();
            bannerView.removeAllViews();
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        // Inflated with no parent; addContentView at the end attaches it.
        bannerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_banner, null);
        mAdContainer = bannerView.findViewById(R.id.ad_container);
        mBannerAd = new BannerAd(this, Banner_ID);
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                Log.e(TAG, "横幅出来了");
            }

            @Override
            public void onAdClose() {
                Log.e(TAG, "横幅关闭了");
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "横幅展示了 ");
            }

            @Override
            public void onAdFailed(String s) {
                Log.e(TAG, "横幅出错了1：" + s);
            }

            @Override
            public void onAdFailed(int code, String s) {
                Log.e(TAG, "横幅出错了2：" + s + " 错误码：" + code);
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, "横幅点击了 ");
            }
        });

        // If getAdView returns null nothing is added to the container, but loadAd still runs.
        View adView = mBannerAd.getAdView();
        if (null != adView) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mAdContainer.addView(adView, lp);
        }
        mBannerAd.loadAd();

        // The layer fills the whole window with bottom gravity. It replaces the last call's layer
        // on top of the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        addContentView(bannerView, params);
    }

    /**
     * Each call builds a new listener and ad; the video is shown from onAdSuccess, so a failed or
     * timed-out load shows nothing and only logs.
     */
    public void showVideoAd() {
        IRewardVideoAdListener videoAdListener = new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                Log.e(TAG, "激励成功了");
                // Shows through the static field, which a later showVideoAd call may already have
                // replaced.
                mRewardVideoAd.showAd();
            }

            @Override
            public void onReward(Object... objects) {
                Log.e(TAG, "onReward" + objects);
                // Sends an AddCash message with an empty argument to the Canvas object in the
                // Unity scene, once per onReward callback.
                UnityPlayer.UnitySendMessage("Canvas", "AddCash", "");
            }

            @Override
            public void onVideoPlayStart() {
                Log.e(TAG, "onVideoPlayStart");
            }

            @Override
            public void onVideoPlayComplete() {
                Log.e(TAG, "onVideoPlayComplete");
            }

            @Override
            public void onVideoPlayClose(long playTime) {
                Log.e(TAG, "onVideoPlayClose" + playTime);
            }

            @Override
            public void onVideoPlayError(String errorMsg) {
                Log.e(TAG, "onVideoPlayError" + errorMsg);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                Log.e(TAG, "激励失败了1" + errorMsg);
            }

            @Override
            public void onAdFailed(int errorCode, String errorMsg) {
                Log.e(TAG, "激励失败了2" + errorCode + errorMsg);
            }

            @Override
            public void onAdClick(long playTime) {
                Log.e(TAG, "激励点击了" + playTime);
            }

            @Override
            public void onLandingPageOpen() {
                Log.e(TAG, "onLandingPageOpen");
            }

            @Override
            public void onLandingPageClose() {
                Log.e(TAG, "onLandingPageClose");
            }
        };
        mRewardVideoAd = new RewardVideoAd(act, Reward_ID, videoAdListener);
        // Fetch timeout of 3000 ms for the load.
        RewardVideoAdParams params = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();
        mRewardVideoAd.loadAd(params);
    }

    /*
     * 漂浮广告
     */
    public void showFloatingAd() {
        // Initialises the shared image loader with defaults; showImage needs it initialised before
        // displayImage.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Starts a new icon load whose listener stores the first item in mINativeAdDataSmall; the
        // code below renders that field as it stands when execution reaches it, not necessarily
        // the result of this load.
        mNativeiconAd = new NativeAd(this, Native_ID, new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                Log.e("zzz", "icon加载原生广告成功list===" + list);
                if (null != list && list.size() > 0) {
                    Log.e("zzz", "icon加载原生广告成功");
                    mINativeAdDataSmall = list.get(0);
                }
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                Log.e("zzz", "加载原生广告失败,错误码：" + nativeAdError.toString());

            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                Log.e("zzz", "调用原生广告统计方法出错,错误码：" + nativeAdError.toString() + iNativeAdData.toString());
            }
        });
        mNativeiconAd.loadAd();

        Log.e(TAG, "showFloatingAd: ===is---");
        // Detaches the previous layer so repeated calls leave a single floating layer.
        if (nativeViewSmall != null && nativeViewSmall.getParent() != null) {
            ((ViewGroup) nativeViewSmall.getParent()).removeView(nativeViewSmall);
        }
        nativeViewSmall = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_native_advance_text_img_60_60, null);
        // Images and click handlers are wired only for valid data; otherwise the layout keeps its
        // default container visibility.
        if (null != mINativeAdDataSmall && mINativeAdDataSmall.isAdValid()) {
            nativeViewSmall.findViewById(R.id.native_ad_container_small).setVisibility(View.VISIBLE);
            if (mINativeAdDataSmall.getImgFiles() != null && mINativeAdDataSmall.getImgFiles().size() > 0) {
                showImage(mINativeAdDataSmall.getImgFiles().get(0).getUrl(), nativeViewSmall.findViewById(R.id.img_iv_small));
            }
            if (mINativeAdDataSmall.getLogoFile() != null) {
                showImage(mINativeAdDataSmall.getLogoFile().getUrl(), nativeViewSmall.findViewById(R.id.logo_iv_small));
            }
            nativeViewSmall.findViewById(R.id.native_ad_container_small).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mINativeAdDataSmall.onAdClick(view);
                }
            });
            nativeViewSmall.findViewById(R.id.close_iv_small).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    destoryFloatingAd();
                }
            });
        }

        Log.e("zzz", "--------" + mINativeAdDataSmall);

        // Attached whenever data exists, valid or not, with onAdShow reported for the container
        // first.
        if (null != mINativeAdDataSmall) {
            mINativeAdDataSmall.onAdShow(nativeViewSmall.findViewById(R.id.native_ad_container_small));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.NO_GRAVITY;
            addContentView(nativeViewSmall, layoutParams);
        }
    }
    /*
     * 销毁漂浮广告
     */
    public void destoryFloatingAd() {
        // Hides the floating container rather than detaching the layer; the next showFloatingAd
        // call detaches it.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeViewSmall.findViewById(R.id.native_ad_container_small).setVisibility(View.GONE);
            }
        });

    }

    public void showNativeAd() {
        Log.e(TAG, "showNativeAd: ");
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // This activity is the listener, so results land in onAdSuccess and onAdFailed below,
        // which set or clear mINativeAdData.
        mNativeAd = new NativeAd(this, Native_ID, this);
        if (null != mNativeAd) {
            mNativeAd.loadAd();
        }
        if (nativeView != null && nativeView.getParent() != null) {
            ((ViewGroup) nativeView.getParent()).removeView(nativeView);
        }
        nativeView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_native_advance_text_img_640_320, null);
        // Nothing is attached unless stored data exists and isAdValid is true, unlike the floating
        // ad.
        if (null != mINativeAdData && mINativeAdData.isAdValid()) {
            nativeView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), nativeView.findViewById(R.id.img_iv));
            }
            if (mINativeAdData.getLogoFile() != null) {
                showImage(mINativeAdData.getLogoFile().getUrl(), nativeView.findViewById(R.id.logo_iv));
            }
            //标题
            final TextView title = nativeView.findViewById(R.id.title_tv);
            title.setText(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            //描述
            TextView desc = nativeView.findViewById(R.id.desc_tv);
            desc.setText(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
            //点击按钮
            Button clickBn = nativeView.findViewById(R.id.click_bn);
            clickBn.setText(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "");
            clickBn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "onClick: " + view);
                    mINativeAdData.onAdClick(view);
                }
            });
            nativeView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "onClick: close_iv" + view);
                    // Only hides the container; the layer stays attached until the next
                    // showNativeAd call detaches it.
                    nativeView.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                }
            });
            nativeView.findViewById(R.id.native_ad_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "onClick: native_ad_container" + view);
                    mINativeAdData.onAdClick(view);
                }
            });
            // Reports the impression, then attaches the layer with top gravity over the whole
            // window.
            mINativeAdData.onAdShow(nativeView.findViewById(R.id.native_ad_container));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.TOP;
            addContentView(nativeView, layoutParams);
        }

    }

    /**
     * 显示图片
     *
     * @param imgUrl    图片地址
     * @param imageView imageView
     */
    private void showImage(String imgUrl, ImageView imageView) {
        // Loads the image into the view through the loader that the show methods initialise.
        ImageLoader.getInstance().displayImage(imgUrl, imageView);
    }

    /**
     * Keeps only the first item; a null or empty list leaves the previous data in place, while
     * onAdFailed clears it.
     */
    @Override
    public void onAdSuccess(List<INativeAdData> list) {
        if (null != list && list.size() > 0) {
            Log.e(TAG, "加载原生广告成功");
            mINativeAdData = list.get(0);
        }
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        Log.e(TAG, "加载原生广告失败,错误码：" + nativeAdError.toString());
        mINativeAdData = null;
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        Log.e(TAG, "调用原生广告统计方法出错,错误码：" + nativeAdError.toString() + iNativeAdData.toString());
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // Sends the task to the background instead of finishing, so the activity stays alive.
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
        // Kills the whole process once the player has quit.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    protected void onNewIntent(Intent intent) {
        // Stores the intent so later getIntent calls return it, then forwards it to the player.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    protected void onDestroy() {
        // Cancelled first so the timer thread stops scheduling banner rebuilds before the player
        // is torn down.
        timer.cancel();
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded; other trim levels reach just the
        // framework.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE key events go straight to the player; others take normal dispatch,
        // which leads to onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up event is handed to the player.
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and exit is handed to the SDK, whose exitGame callback runs the process
        // exit utility and finishes the activity; every other key returns false, so key-down
        // events never reach the player here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GameCenterSDK.getInstance().onExit(act, new GameExitCallback() {
                @Override
                public void exitGame() {
                    AppUtil.exitGameProcess(UnityPlayerActivity.this);
                    finish();
                }
            });
            return true;
        } else {
            return false;
        }

    }

    public boolean onTouchEvent(MotionEvent event) {
        // Touch events go straight to the player rather than the activity's default handling.
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Generic motion events, such as joystick or mouse input, are forwarded to the player as
        // well.
        return mUnityPlayer.injectEvent(event);
    }
}
