/*
 * Wraps four video ad networks (UnityAds, AdColony, Maio, Tapjoy) behind one rewarded-video API
 * for an Activity. Each setXxxId call starts one network's setup, and the network reports back
 * through this object's listener callbacks. isVideoLoaded and showVideoReward walk the network
 * order from the native setPriorityArray. showVideoReward plays the first network that is ready,
 * and the callbacks pass start, finish and completion to the JoeVideoRewardListener.
 * m_isVideoRewardComplete is cleared at each show and set by the callback of the network that
 * played.
 */
package com.gmail.app.nakayama7.hensai2;

import android.app.Activity;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.util.Hashtable;

import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListener;

public class JoeVideoReward implements IUnityAdsListener, AdColonyAdListener, AdColonyV4VCListener, AdColonyAdAvailabilityListener, TJPlacementListener, TJPlacementVideoListener{
	private String class_name = null;
	private JoeVideoReward m_self = null;
	private Activity m_activity = null;
	
	/**
	 * Native code gives the check order as network codes: 1 UnityAds, 2 AdColony, 4 Maio, 5
	 * Tapjoy. Any other value matches no branch and is skipped. The order is fetched again on
	 * every check, so it can change between calls.
	 */
	public static native int[] setPriorityArray();
	
	private JoeVideoRewardListener mListener;
	private boolean m_isVideoLoaded = false;
	/**
	 * Read through isVideoRewardCompleted; it only means something after a show's completion
	 * callback has arrived.
	 */
	private boolean m_isVideoRewardComplete = false;
	
	public JoeVideoReward(Activity act, JoeVideoRewardListener listener){
		m_activity = act;
		mListener = listener;
		m_self = this;
		class_name = "JoeVideoReward";
	}
	
	/**
	 * The ad callbacks below call these methods; onStartFailed is called only from
	 * showVideoReward, when no listed network was ready.
	 */
	public interface JoeVideoRewardListener {
		public abstract void onStarted();
		public abstract void onFinished();
		public abstract void onCompleted(boolean isCompleted);
		public abstract void onCanceled();
		public abstract void onStartFailed();
	}
	
	
	// JoeVideoReward
	public void setUnityId(String id){
		m_unity_id = id;
		// The id is stored before init so that resume() can tell that UnityAds was set up.
		UnityAds.init(m_activity, m_unity_id, this);
	}
	public void setAdcolonyId(String app_id, String zone_id){
		m_adcolony_appId = app_id;
		m_adcolony_zoneId = zone_id;
		// The zone id is kept as well, because showVideoReward builds each AdColonyV4VCAd from it.
		AdColony.configure( m_activity, "version:1.0,store:google", m_adcolony_appId, m_adcolony_zoneId );
		AdColony.addV4VCListener(this);
		AdColony.addAdAvailabilityListener(this);
	}
	public void setMaioId(String media_id){
		initMaio(media_id);
	}
	public void setTapjoyId(String tapjoy_id){
		Log.d(class_name, "Tapjoy setTapjoyId");
		// Connect is called with an empty flag table.
		Hashtable<String, Object> connectFlags = new Hashtable<String,Object>();
		Tapjoy.connect(m_activity, tapjoy_id, connectFlags, new TJConnectListener(){
			@Override
			public void onConnectSuccess(){
				Log.d(class_name, "Tapjoy onConnectSuccess");
				// The placement exists only after connect succeeds, so m_tapjoy stays null until
				// then and every Tapjoy check treats it as not ready. requestContent starts
				// loading the first video, and the video listener receives start, complete and
				// error events.
				m_tapjoy = Tapjoy.getPlacement("reward_video", m_self);
				if(m_tapjoy != null){
					Log.d(class_name, "Tapjoy requestContent");
					m_tapjoy.requestContent();
					m_tapjoy.setVideoListener(m_self);
				}
			}
			@Override
			public void onConnectFailure(){
				Log.d(class_name, "Tapjoy onConnectFailure");
				m_tapjoy = null;
			}
		});
	}
	public void setVungleId(String id){
	}
	
	
	public boolean isVideoLoaded(){
		// The loop has no break, so the result is true if any listed network is ready. With order
		// {5, 1}, for example, an unloaded Tapjoy and a ready UnityAds return true.
		m_isVideoLoaded = false;
		// 確認順の取得
		int[] priorityArray = setPriorityArray();
		
		for (int i=0; i<priorityArray.length; i++){
			int adno = priorityArray[i];
			if(adno == 1){
				// UnityAds
				if(UnityAds.canShow() && UnityAds.canShowAds()){
					m_isVideoLoaded = true;
				}
			} else if(adno == 2){
				// AdColony
				if(m_isAdcolonyVideoLoaded){
					m_isVideoLoaded = true;
				}
			} else if(adno == 4){
				// Maio
				if(MaioAds.canShow()){
					m_isVideoLoaded = true;
				}
			} else if(adno == 5){
				// Tapjoy (placement is null until connected)
				if(m_tapjoy != null && m_tapjoy.isContentAvailable() && m_tapjoy.isContentReady()){
					m_isVideoLoaded = true;
				} else if(m_tapjoy != null) {
					if(m_tapjoy.isContentAvailable()){
						Log.d(class_name, "TJPlacement isContentAvailable is true");
					} else {
						Log.d(class_name, "TJPlacement isContentAvailable is false");
					}
					if(m_tapjoy.isContentReady()){
						Log.d(class_name, "TJPlacement isContentReady is true");
					} else {
						Log.d(class_name, "TJPlacement isContentReady is false");
					}
				}
			}
		}
		return m_isVideoLoaded;
	}
	public boolean isVideoRewardCompleted(){
		return m_isVideoRewardComplete;
	}
	public void showVideoReward(){
		// Cleared before playing so that a result from an earlier show cannot be read as this one.
		m_isVideoRewardComplete = false;
		boolean isPlay = false;
		// 確認順の取得
		int[] priorityArray = setPriorityArray();
		
		// The first ready network in array order plays and the loop stops. With order {2, 4}, if
		// AdColony has no video then "AdColony NG" is logged and Maio is tried next.
		for (int i=0; i<priorityArray.length; i++){
			int adno = priorityArray[i];
			if(adno == 1){
				// UnityAds
				if(UnityAds.canShow() && UnityAds.canShowAds()){
					Log.d(class_name, "UnityAd start");
					UnityAds.show();
					isPlay = true;
					break;
				} else {
					Log.d(class_name, "UnityAd NG");
				}
			} else if(adno == 2){
				// AdColony
				if(m_isAdcolonyVideoLoaded){
					AdColonyV4VCAd ad = new AdColonyV4VCAd(m_adcolony_zoneId).withListener(this);
					Log.d(class_name, "AdColony start");
					ad.show();
					isPlay = true;
					break;
				} else {
					Log.d(class_name, "AdColony NG");
				}
			} else if(adno == 4){
				// Maio
				if(MaioAds.canShow()){
					Log.d(class_name, "Maio start");
					MaioAds.show();
					isPlay = true;
					break;
				} else {
					Log.d(class_name, "Maio NG");
				}
			} else if(adno == 5){
				// Tapjoy (placement is null until connected)
				if(m_tapjoy != null && m_tapjoy.isContentAvailable() && m_tapjoy.isContentReady()){
					Log.d(class_name, "TapJoy start");
					m_tapjoy.showContent();
					isPlay = true;
					break;
				} else {
					Log.d(class_name, "TapJoy NG");
				}
			}
		}
		
		// No listed network was ready, or the array was empty.
		if(isPlay == false){
			if(mListener != null){
				mListener.onStartFailed();
			}
		}
	}
	public void onStart(){
		Tapjoy.onActivityStart(m_activity);
		
	}
	public void onStop(){
		Tapjoy.onActivityStop(m_activity);
	}
	
	public void resume(){
		// Each network is resumed only if its setter ran, since its SDK was never set up
		// otherwise.
		if(m_unity_id != null){
			UnityAds.changeActivity(m_activity);
		}
		
		if(m_adcolony_appId != null && m_adcolony_zoneId != null){
			AdColony.resume( m_activity );
		}
	}
	public void pause(){
		if(m_adcolony_appId != null && m_adcolony_zoneId != null){
			AdColony.pause();
		}
	}
	public void destroy(){
		
	}
	
	// UnityAds
	private String m_unity_id = null;
	@Override
	public void onFetchCompleted() {
		Log.d(class_name, "UnityAd onFetchCompleted");
	}
	@Override
	public void onFetchFailed() {
		Log.d(class_name, "UnityAd onFetchFailed");
	}
	@Override
	public void onHide() {
		Log.d(class_name, "UnityAd onHide");
		if(mListener != null){
			mListener.onFinished();
		}
	}
	@Override
	public void onShow() {
		Log.d(class_name, "UnityAd onShow");
	}
	@Override
	public void onVideoCompleted(String videoId, boolean isSkip) {
		String result = (isSkip)?"skip video":"complete video";
		Log.d(class_name, "UnityAd completed : " + result + "(isSkip : " + isSkip + ")");
		// A skipped UnityAds video counts as not completed.
		m_isVideoRewardComplete = !isSkip;
		if(mListener != null){
			// UnityAdsのスキップは未完了として扱う。
			mListener.onCompleted((isSkip)?false:true);
		}
	}
	@Override
	public void onVideoStarted() {
		Log.d(class_name, "UnityAd started");
		if(mListener != null){
			mListener.onStarted();
		}
	}
	
	// Maio
	private void initMaio(String media_id){
		MaioAds.init(m_activity, media_id,  new MaioAdsListener() {
		@Override
		public void onInitialized() {
		}
		
		@Override
		public void onChangedCanShow(String zoneId, boolean newValue) {
		}
		
		@Override
		public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId) {
			// Maio uses the same rule as UnityAds: a skip means no reward.
			m_isVideoRewardComplete = !skipped;
			if(mListener != null){
				if(skipped){
					mListener.onCompleted(false);
				} else {
					mListener.onCompleted(true);
				}
			}
		}
		@Override
		public void onOpenAd(String zoneId) {
		}
		
		@Override
		public void onStartedAd(String zoneId) {
		}
		
		@Override
		public void onClosedAd(String zoneId) {
			Log.d("maio", "onclosedAd");
			if(mListener != null){
				mListener.onFinished();
			}
		}
		
		@Override
		public void onClickedAd(String zoneId) {
		}
		
		// Reports an uncompleted reward, but does not change m_isVideoRewardComplete.
		@Override
		public void onFailed(FailNotificationReason reason, String zoneId) {
			if(mListener != null){
				mListener.onCompleted(false);
			}
		}
	});
	}

	// AdColony
	private String m_adcolony_appId = null;
	private String m_adcolony_zoneId = null;
	/**
	 * Static, so every instance shares it. Only AdColony's availability callback changes it.
	 */
	private static boolean m_isAdcolonyVideoLoaded = false;
	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String adColonyZoneId) {
		Log.i(class_name, "setAdcolonyAvailable " + available );
        m_isAdcolonyVideoLoaded = available;
	}
    public void onAdColonyV4VCReward( AdColonyV4VCReward reward ){
    	// The reward result comes from AdColony's V4VC callback, not from the ad listener given to
    	// each AdColonyV4VCAd.
    	m_isVideoRewardComplete = reward.success();
    	if ( reward.success() ){
    		Log.i(class_name, "Adcolony Reward OK");
    		//成功
    		if(mListener != null){
    			mListener.onCompleted(true);
    		}
    	} else {
    		//失敗
    		Log.i(class_name, "Adcolony Reward NG");
    		if(mListener != null){
    			mListener.onCompleted(false);
    		}
    	}
    }
  
    /**
     * Called when an AdColony show attempt ends, and it maps to onFinished.
     */
    public void onAdColonyAdAttemptFinished(AdColonyAd adObj) {
    	Log.i(class_name, "onAdColonyAdAttemptFinished");
		if(mListener != null){
			mListener.onFinished();
		}
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd arg0) {
		Log.d(class_name, "Adcolony started");
		if(mListener != null){
			mListener.onStarted();
		}
    }
	
	// Tapjoy
    private TJPlacement m_tapjoy = null;
	@Override
	public void onContentDismiss(TJPlacement arg0) {
		Log.i(class_name, "Tapjoy:onContentDismiss");
		if(mListener != null){
			mListener.onFinished();
		}
		// After a dismiss the next video is requested at once, so isContentReady can become true
		// again before the next show.
		if(m_tapjoy != null){
			Log.d(class_name, "Tapjoy requestContent");
			m_tapjoy.requestContent();
		}
	}
	@Override
	public void onContentReady(TJPlacement arg0) {
		Log.i(class_name, "Tapjoy:onContentReady");
	}
	@Override
	public void onContentShow(TJPlacement arg0) {
		Log.i(class_name, "Tapjoy:onContentShow");
	}
	@Override
	public void onPurchaseRequest(TJPlacement arg0, TJActionRequest arg1,
			String arg2) {
		Log.i(class_name, "Tapjoy:onPurchaseRequest");
	}
	@Override
	public void onRequestFailure(TJPlacement arg0, TJError arg1) {
		Log.i(class_name, "Tapjoy:onRequestFailure");
	}
	@Override
	public void onRequestSuccess(TJPlacement arg0) {
		Log.i(class_name, "Tapjoy:onRequestSuccess");
	}
	@Override
	public void onRewardRequest(TJPlacement arg0, TJActionRequest arg1,
			String arg2, int arg3) {
		Log.i(class_name, "Tapjoy:onRewardRequest");
	}
	
	@Override
	public void onVideoComplete(TJPlacement arg0) {
		Log.i(class_name, "onVideoComplete");
		// Tapjoy reports only completion here; no skip flag is checked.
		m_isVideoRewardComplete = true;
		if(mListener != null){
			mListener.onCompleted(true);
		}
	}
	@Override
	public void onVideoError(TJPlacement arg0, String arg1) {
		Log.i(class_name, "onVideoError");
		// Reports the reward as not completed and then finished, because no dismiss callback is
		// relied on after a video error.
		if(mListener != null){
			mListener.onCompleted(false);
			mListener.onFinished();
		}
	}
	@Override
	public void onVideoStart(TJPlacement arg0) {
		Log.i(class_name, "onVideoStart");
	}
}
