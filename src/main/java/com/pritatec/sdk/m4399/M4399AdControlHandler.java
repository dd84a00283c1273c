/*
 * Connects the framework's ad events to the 4399 ad union SDK. initOnSplash initializes the SDK
 * from the m4399.ad_app_id setting. Each event method builds an SDK ad object for opt.getAdId()
 * and turns its listener calls into AdResult values on the caller's callback: create first, then
 * loaded, open, complete, click, close or error as the SDK fires them. Banner and native banner
 * ads share the container from getAdBannerView, and native inserts are inflated over the decor
 * view. The in-game splash draws into MiliControl.ingameActivity, and the ad fields hold the
 * latest ad objects until close or failure clears them.
 */
package com.pritatec.sdk.m4399;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.MiliControl;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.control.BaseHandler;
import com.pritatec.sdk.control.Config;
import com.pritatec.sdk.control.Option;
import com.pritatec.sdk.m4399.ad.R;
import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionFullScreenVideo;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionNative;
import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;
import com.mob4399.adunion.listener.OnAuSplashAdListener;
import com.mob4399.adunion.model.NativeAdSize;

public class M4399AdControlHandler extends BaseHandler {

    Handler mHandler=new Handler();
    @Override
    public String[] getCheckPermissions() {
        return new String[]{ Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    @Override
    public void initOnSplash(final Action1<Boolean> callback) {
        String adAppId = Config.GetInstance(getActivity()).getCustom("m4399.ad_app_id", "");
        MiliLog.d("adAppId = "+ adAppId);
        // With no m4399.ad_app_id configured, the SDK is not initialized and callback gets false.
        if(!TextUtils.isEmpty(adAppId)) {
            AdUnionParams params = new AdUnionParams.Builder(adAppId)
                    //可开启debug查看较多日志，上线前务必关闭
                    .setDebug(false)
                    .build();

            // The callback is answered from the listener rather than from init's return: true on
            // onSucceed, and false on onFailed, where the error is only logged.
            AdUnionSDK.init(getActivity(), params, new OnAuInitListener() {
                @Override
                public void onSucceed() {
                    MiliLog.d("4399 init success!");
                    callback.act(true);
                }

                @Override
                public void onFailed(String error) {
                    MiliLog.e("ad init error:%s", error);
                    callback.act(false);
                }
            });
            MiliLog.i("AdUnion4399=>Version:" + AdUnionSDK.getSDKVersion());
        }else{
            callback.act(false);
        }
    }


    @Override
    public void eventAdIngameSplash(String eventName, Option opt, final Action1<AdResult> callback) {
        // create is reported before the splash activity is even started, so the caller sees it
        // even when the later load fails.
        callback.act(AdResult.create);

        //调用自定义的IngameSplashActivity 界面来展示广告
        Intent intent=new Intent(this.getContext(),IngameSplashActivity.class);
        // The in-game splash is not drawn in the host window but in the separately started
        // IngameSplashActivity.
        getActivity().startActivity(intent);
        // The splash is loaded into MiliControl.ingameActivity 1000 ms after IngameSplashActivity
        // is started. The run dereferences that field, so it has to hold the new activity by then.
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The splash uses ingameActivity's decor view as its container, and opt is
                // captured from the method parameter for use inside the delayed run.
                new AdUnionSplash().loadSplashAd(MiliControl.ingameActivity, (ViewGroup)MiliControl.ingameActivity.getWindow().getDecorView(),opt.getAdId(), new OnAuSplashAdListener() {
                    /**
                     * 广告展示时回调
                     */
                    @Override
                    public void onSplashExposure() {
                        MiliLog.i("splash exposure");
                        // Exposure stands in for both loaded and open here, because no other
                        // listener method reports a successful load.
                        callback.act(AdResult.loaded);
                        callback.act(AdResult.open);
                    }

                    /**
                     * 广告关闭时回调
                     */
                    @Override
                    public void onSplashDismissed() {
                        MiliLog.d("splash close");
                        callback.act(AdResult.close);
                        // Dismissal finishes the in-game activity and clears the shared field, so
                        // every later in-game splash needs a newly started activity.
                        MiliControl.ingameActivity.finish();
                        MiliControl.ingameActivity=null;
                    }

                    /**
                     * 广告加载失败回调
                     */
                    @Override
                    public void onSplashLoadFailed(String error) {
                        MiliLog.e("spalsh error:%s", error);
                        callback.act(AdResult.error);
                        //关闭当前的activity
                        MiliControl.ingameActivity.finish();
                        MiliControl.ingameActivity=null;
                    }

                    /**
                     * 广告点击时回调
                     */
                    @Override
                    public void onSplashClicked() {
                        MiliLog.d("splash click");
                        callback.act(AdResult.click);

                    }

                });
            }
        },1000);

    }

    @Override
    public void eventAdSplash(String eventName, Option opt, final Action1<AdResult> callback) {
        callback.act(AdResult.create);

        // Only SENSOR_LANDSCAPE and LANDSCAPE are switched to sensor portrait before loading.
        // Other requests, such as reverse landscape or unspecified, are left unchanged.
        int screenRotation=getActivity().getRequestedOrientation();
        if(screenRotation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
                screenRotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // Unlike the in-game splash, this splash draws over the host activity's own decor view,
        // and none of its callbacks finishes an activity.
        new AdUnionSplash().loadSplashAd(getActivity(),
                (ViewGroup) getActivity().getWindow().getDecorView(),opt.getAdId(), new OnAuSplashAdListener() {

                    /**
                     * 广告展示时回调
                     */
                    @Override
                    public void onSplashExposure() {
                        MiliLog.i("splash exposure");
                        callback.act(AdResult.loaded);
                        callback.act(AdResult.open);
                    }


                    /**
                     * 广告关闭时回调
                     */
                    @Override
                    public void onSplashDismissed() {
                        MiliLog.d("splash close");
                        callback.act(AdResult.close);

                    }

                    /**
                     * 广告加载失败回调
                     */
                    @Override
                    public void onSplashLoadFailed(String error) {
                        MiliLog.e("spalsh error:%s", error);
                        callback.act(AdResult.error);
                    }

                    /**
                     * 广告点击时回调
                     */
                    @Override
                    public void onSplashClicked() {
                        MiliLog.d("splash click");
                        callback.act(AdResult.click);

                    }
                });
        }


    @Override
    public void destroyAdBanner() {
        super.getAdBannerView().removeAllViews();
        getAdBannerView().removeAllViews();
    }

    @Override
    protected ViewGroup getAdBannerView() {
        // On first use the container is missing, so m4399_layout_banner_root is inflated into the
        // content view and the container is taken from it. Later calls find that container
        // directly instead of inflating it again.
        ViewGroup viewGroup=getActivity().findViewById(R.id.m4399_banner_container);
        if(viewGroup==null){
            viewGroup=getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            LayoutInflater.from(getActivity()).inflate(R.layout.m4399_layout_banner_root, viewGroup);
            viewGroup=viewGroup.findViewById(R.id.m4399_banner_container);
        }
        return viewGroup;
    }

    private AdUnionBanner adUnionBanner;
    @Override
    public void eventAdBanner(String eventName, Option opt, final Action1<AdResult> callback) {
        callback.act(AdResult.create);
        // Each banner event replaces adUnionBanner with a new SDK object, and loadAd is called on
        // it right after it is built.
        adUnionBanner =new AdUnionBanner(getActivity(), opt.getAdId(), new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View bannerView) {
                callback.act(AdResult.loaded);
                MiliLog.i("banner-loaded");
                // The SDK view is detached from any earlier parent first, because addView throws
                // IllegalStateException for a view that already has a parent.
                if (bannerView.getParent() != null) {
                    ((ViewGroup)bannerView.getParent()).removeView(bannerView);
                }
                // The container is cleared so that it holds only the newest banner. complete and
                // open are reported only after the view is added.
                getAdBannerView().removeAllViews();
                getAdBannerView().addView(bannerView);
                callback.act(AdResult.complete);
                callback.act(AdResult.open);

            }

            @Override
            public void onBannerFailed(String error) {
                MiliLog.e("banner-error:%s", error);
                callback.act(AdResult.error);
            }

            @Override
            public void onBannerClicked() {
                MiliLog.i("banner-clicked");
                //用户点击当前的banner广告
                callback.act(AdResult.click);
                // A click also fires the banner_close event and empties the container, so the
                // banner goes away after one click. The callback gets only click here, not close.
                MiliControl.GetInstance(getContext()).event("banner_close");
                if(getAdBannerView()!=null){
                    getAdBannerView().removeAllViews();
                }

            }

            @Override
            public void onBannerClosed() {
                MiliLog.i("banner-closed");
                // The close order is: fire the banner_close event, report close, then empty the
                // container.
                MiliControl.GetInstance(getActivity()).event("banner_close");
                callback.act(AdResult.close);
                if(getAdBannerView()!=null){
                    getAdBannerView().removeAllViews();
                }

            }
        });
        adUnionBanner.loadAd();
    }

    /**
     * Kept in a field so the loaded callback can show the ad; failure and close set it back to
     * null.
     */
    private AdUnionInterstitial adUnionInterstitial;
    @Override
    public void eventAdInsert(String eventName, Option opt, final Action1<AdResult> callback) {
        callback.act(AdResult.create);

        // Loaded and open are reported before show is called. complete is reported right after
        // show returns, not when the ad is seen.
        adUnionInterstitial=new AdUnionInterstitial(getActivity(), opt.getAdId(), new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                MiliLog.i("insert-loaded");
                callback.act(AdResult.loaded);
                callback.act(AdResult.open);
                // The null check skips showing when a failure or close has already cleared the
                // field.
                if(adUnionInterstitial!=null){
                    adUnionInterstitial.show();
                    callback.act(AdResult.complete);
                }
            }

            @Override
            public void onInterstitialLoadFailed(String error) {
                MiliLog.e("insert-error:%s", error);
                callback.act(AdResult.error);
                adUnionInterstitial=null;
            }

            @Override
            public void onInterstitialClicked() {
                callback.act(AdResult.click);
            }

            @Override
            public void onInterstitialClosed() {
                callback.act(AdResult.close);
                adUnionInterstitial=null;

            }
        });
    }

    //预先缓存的激励视频
    private AdUnionRewardVideo cachedRewardAd;

    @Override
    public void eventAdReward(Option opt, final Action1<AdResult> callback) {
        MiliLog.d("===eventAdReward===");
        callback.act(AdResult.create);

        // A new reward object is built on every event. onVideoAdLoaded shows it once loaded, and
        // the isReady check after construction shows it at once only if the SDK already reports it
        // ready.
        cachedRewardAd= new AdUnionRewardVideo(getActivity(),opt.getAdId(), new OnAuRewardVideoAdListener() {

            @Override
            public void onVideoAdLoaded() {
                MiliLog.i("reward-loaded");
                callback.act(AdResult.loaded);
                if(cachedRewardAd!=null) {
                    cachedRewardAd.show();
                }
            }

            @Override
            public void onVideoAdShow() {
                MiliLog.d("reward onVideoAdShow");
                // open and complete are both reported when the video starts showing, not when
                // playback ends. onVideoAdComplete only logs and clears the field.
                callback.act(AdResult.open);
                callback.act(AdResult.complete);
            }

            @Override
            public void onVideoAdFailed(String error) {
                MiliLog.e("reward-error msg:%s", error);
                callback.act(AdResult.error);
                cachedRewardAd=null;
            }

            @Override
            public void onVideoAdClicked() {
                callback.act(AdResult.click);
            }

            @Override
            public void onVideoAdClosed() {
                MiliLog.d("reward onVideoAdClosed");
                callback.act(AdResult.close);
                // Clearing the field on close means any later loaded callback from this object
                // will not show it again.
                cachedRewardAd=null;
            }

            @Override
            public void onVideoAdComplete() {
                //视频播放完成
                MiliLog.d(">>>> reward ad complete <<<<<");
                cachedRewardAd=null;
            }
        });
        //判断预先缓存的广告是否准备完毕
        if(cachedRewardAd!=null && cachedRewardAd.isReady()){
            MiliLog.d("===eventAdreward===播放1");
            cachedRewardAd.show();
        }else{
            MiliLog.d("激励视频未准备好");

        }

    }

    /**
     * Same role as cachedRewardAd, for the full-screen video flow.
     */
    private AdUnionFullScreenVideo cachedFullScreenVideoAd;
    @Override
    public void eventAdVideo(String eventName, Option opt,final Action1<AdResult> callback) {
        MiliLog.d("===eventAdVideo===");
        callback.act(AdResult.create);

        // Follows the same flow as eventAdReward with a full-screen video object; the literal 1 is
        // passed straight to the SDK constructor.
        cachedFullScreenVideoAd = new AdUnionFullScreenVideo(getActivity(),opt.getAdId(), 1, new OnAuFullScreenVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                MiliLog.i("video-loaded");
                callback.act(AdResult.loaded);
                if(cachedFullScreenVideoAd!=null) {
                    cachedFullScreenVideoAd.show();
                }
            }
            @Override
            public void onVideoAdShow() {
                MiliLog.d("video onVideoAdShow");
                callback.act(AdResult.open);
                // As with the reward video, complete is reported when the video starts showing.
                // The completed flag given to onVideoAdComplete is not passed on.
                callback.act(AdResult.complete);
            }

            @Override
            public void onVideoAdFailed(String error) {
                MiliLog.e("video-error msg:%s", error);
                callback.act(AdResult.error);
                cachedFullScreenVideoAd=null;
            }

            @Override
            public void onAdVideoBarClick() {
                callback.act(AdResult.click);
            }

            @Override
            public void onVideoAdClosed() {
                MiliLog.d("video onVideoAdClosed");
                callback.act(AdResult.close);
                cachedFullScreenVideoAd=null;
            }

            @Override
            public void onVideoAdComplete(boolean completed) {
                //视频播放完成
                MiliLog.d(">>>> video ad complete <<<<<");
                cachedFullScreenVideoAd=null;
            }
        });
        //判断预先缓存的广告是否准备完毕
        if(cachedFullScreenVideoAd!=null && cachedFullScreenVideoAd.isReady()){
            MiliLog.d("===eventAdVideo===播放");
            cachedFullScreenVideoAd.show();
        }else{
            MiliLog.d("激励视频未准备好");

        }
    }
    @Override
    public void eventAdNativeBanner(String eventName, Option opt, final Action1<AdResult> callback) {
        callback.act(AdResult.create);

        // The native banner asks for full width and content height. It is placed in the same
        // container as regular banners, so it replaces any banner already there.
        new AdUnionNative(getActivity(),opt.getAdId(), new NativeAdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), new AuNativeAdListener() {
            @Override
            public void onNativeAdLoaded(View view) {
                callback.act(AdResult.loaded);
                getAdBannerView().removeAllViews();
                getAdBannerView().addView(view);
            }

            @Override
            public void onNativeAdError(String message) {
                MiliLog.d(message);
                callback.act(AdResult.error);
            }

            @Override
            public void onNativeAdExposure() {
                // Exposure reports complete before open, the reverse of the order used by the
                // native insert below.
                callback.act(AdResult.complete);
                callback.act(AdResult.open);
                MiliLog.d("banner-open");
            }

            @Override
            public void onNativeAdClicked() {
                callback.act(AdResult.click);
            }

            @Override
            public void onNativeAdClosed() {
                callback.act(AdResult.close);
                // Closing empties the whole shared banner container, not only this ad's view.
                getAdBannerView().removeAllViews();
            }
        });
    }
    //自定义的插屏广告的根
    protected ViewGroup adInsertViewRoot;
    //自定义插屏广告的可选布局
    protected ViewGroup adInsertView;
    @Override
    public void eventAdNativeInsert(String eventName, Option opt,final Action1<AdResult> callback) {
        callback.act(AdResult.create);
        // The decor view is captured once so that the close callback removes the root from the
        // same view the layout was inflated into.
        final ViewGroup decorView= (ViewGroup) getActivity().getWindow().getDecorView();
        // The native insert asks for a 300 by 270 ad. Its layout is inflated only after the ad
        // loads, so a failed load leaves the screen untouched.
        new AdUnionNative(getActivity(),opt.getAdId(), new NativeAdSize(300, 270), new AuNativeAdListener() {
            @Override
            public void onNativeAdLoaded(View adView) {
                MiliLog.d("原生广告加载成功");
                callback.act(AdResult.loaded);
                //自定义插屏加载
                LayoutInflater inflater= LayoutInflater.from(getActivity());
                String layoutName=opt.getLayout();
                // opt.getLayout() names a layout resource in the app package. getIdentifier
                // returns 0 when no layout has that name, and the check then falls back to
                // m4399_ad_insert. Either layout must contain m4399_insert_root and
                // m4399_layout_container, because both lookups are used without a null check.
                int layoutId=getActivity().getResources().getIdentifier(layoutName,"layout",getActivity().getPackageName());
                inflater.inflate(layoutId>0?layoutId:R.layout.m4399_ad_insert,decorView);
                adInsertViewRoot=getActivity().findViewById(R.id.m4399_insert_root);
                adInsertView=adInsertViewRoot.findViewById(R.id.m4399_layout_container);
                // A null adView leaves the inflated frame on screen with an empty container.
                if(adView!=null){
                    if (adInsertView.getChildCount() > 0) {
                        adInsertView.removeAllViews();
                    }
                    adInsertView.addView(adView);
                }

            }
            @Override
            public void onNativeAdError(String message) {
                MiliLog.d("native-onNativeAdError: " + message);
                callback.act(AdResult.error);
            }
            @Override
            public void onNativeAdExposure() {
                MiliLog.d("native-onNativeAdExposure");
                callback.act(AdResult.open);
                callback.act(AdResult.complete);
            }
            @Override
            public void onNativeAdClicked() {
                MiliLog.d("native-onNativeAdClicked");
                callback.act(AdResult.click);
            }

            @Override
            public void onNativeAdClosed() {
                MiliLog.d("native-onNativeAdClosed");
                // Closing removes the whole inflated root from the decor view and clears the field
                // before reporting close.
                decorView.removeView(adInsertViewRoot);
                adInsertViewRoot=null;
                callback.act(AdResult.close);
            }
        });

    }
}
