/*
 * Hosts the Cocos2d-x game activity and connects it to Android and several SDKs. The declared
 * native methods carry results back to the game, and the static *_Java methods and showDialog let
 * callers reach the platform. onCreate sets up push handling, in-app billing, a rewarded-video
 * helper, a bottom banner and an inline native ad, and the lifecycle callbacks start, pause and
 * destroy these helpers in step. Static fields such as self_act, self_cont, package_name and the
 * video and native-ad flags are shared by instance and static code, so onCreate must run before
 * any static entry point is used. Video playback state is kept in two flags that callers poll.
 */
package com.gmail.app.nakayama7.hensai2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.growthbeat.Growthbeat;
import com.growthbeat.intenthandler.IntentHandler;
import com.growthbeat.intenthandler.NoopIntentHandler;
import com.growthbeat.intenthandler.UrlIntentHandler;
import com.growthbeat.model.CustomIntent;
import com.growthbeat.model.Intent;
import com.growthpush.GrowthPush;
import com.growthpush.model.Environment;
import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

import it.partytrack.sdk.Track;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData;
import jp.j_o_e.lib.purchase.JIAUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * アプリのエントリーポイントです。
 *
 *   Growthpush
 *   Admob
 *   Twitter
 *   Facebook
 *   ImobileAds(native)
 *   Unityads
 *   Adcolony
 *   Tapjoy
 *   Maio
 *
 */
public class BirdmanActivity extends Cocos2dxActivity {

	/**
	 * Ad identifiers handed to the SDKs; admob_interstitial_adid is read by loadInterstitial each
	 * time a new interstitial is built.
	 */
	private static String admob_banner_adid = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
	private static String admob_interstitial_adid = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Passed to the JoeVideoReward helper in onCreate together with the AdColony and Tapjoy keys,
     * before any show_ad_movie request can reach showVideoReward.
     */
    private static String unityAdID = "YOUR_UNITY_ADS_GAME_ID";                // Unityの広告ID
    private static String maioID = "YOUR_MAIO_MEDIA_ID";// maioの広告ID
    private static String adgeneID = "YOUR_ADG_LOCATION_ID";                  // adgeneの広告ID
    
	/* Imobile ネイティブ広告 */
    static final String IMOBILE_NATIVE_PID = "YOUR_IMOBILE_PUBLISHER_ID";
    static final String IMOBILE_NATIVE_MID = "YOUR_IMOBILE_MEDIA_ID";
    /**
     * The same spot id is used for registerSpotInline, start and getNativeAdData in onCreate, so
     * all three calls must keep referring to one spot.
     */
    static final String IMOBILE_NATIVE_SID = "YOUR_IMOBILE_SPOT_ID";  
    
	/**
	 * Replaced by a fresh instance on every loadInterstitial call; show_interstitial shows it only
	 * once isLoaded reports true, so a show request made before loading finishes does nothing.
	 */
	private InterstitialAd interstitial = null;
	
	 /**
	  * Container added over the game view in onCreate; its visibility is what isShowBannerAd
	  * reports, and show_adview and hide_adview toggle it together with starting or pausing m_adg.
	  */
	 private RelativeLayout ad_layout = null;	//	バナー広告配置Layout
	 private JIAUtil jiautil = null;		// 課金処理
	 /**
	  * Set to null in onDestroy, which is why onResume, onPause and the failure listener check it
	  * before use.
	  */
	 private ADG m_adg = null;				// ADG
	 
	 /**
	  * Holds the inflated native_ad layout; it starts INVISIBLE and is made visible only once
	  * m_isAdNativeImg is true.
	  */
	 private RelativeLayout native_ad_layout;	// ネイティブ広告配置レイアウト
    
	/**
	 * Concatenated with package_name to build the store page opened from the review dialog.
	 */
	private static String forReview_url = "http://play.google.com/store/apps/details?id=";	/* レビュー依頼先 */
    /**
     * Static copies of this activity let the static entry points reach instance methods by
     * casting; they stay null until onCreate runs.
     */
    private static Activity self_act = null;		/* 自分 */
    private static Context self_cont = null;		/* 自分 */
    private static String package_name = null; 
    
    /**
     * Written by the video listener callbacks and by onResume, and read by isAdMovieReward_Java
     * and isAdMovieEnd_Java; show_ad_movie resets both to false before each playback so a previous
     * result cannot carry over.
     */
    private static boolean m_isVideoRewardCompleted = false;
    private static boolean m_isVideoEnd = false;				/* 動画再生の元からスリープチェック判定用 */
    private static JoeVideoReward j_vr = null;		/* 動画再生 */
    
	/**
	 * Becomes true only after the first native ad image has been scaled and placed in the
	 * ImageView; show_native_adview and hide_native_adview do nothing until then.
	 */
	private static boolean m_isAdNativeImg = false;	// イメージ取得成功
	
    /**
     * Order matters here: the static self references are assigned first because the listeners and
     * showDialog use them. The native layout is added with addContentView before findViewById, so
     * the ids from native_ad can be found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        self_act = this;	/* 自分 */
        self_cont = this; /* 自分 */
        package_name = getPackageName();
        
		//////////////////////////////////////////////////////////////////////////////////////////////
        GrowthPush.getInstance().initialize(getApplicationContext(), "YOUR_GROWTHPUSH_APPLICATION_ID","YOUR_GROWTHPUSH_CREDENTIAL_ID", Environment.production);
        // Registers for a push token after initialize has configured GrowthPush with the
        // application and credential ids.
        GrowthPush.getInstance().requestRegistrationId("YOUR_GCM_SENDER_ID");  //プロジェクト番号
        
        // Handler setup runs on the UI thread inside a try, so a failure while building the list
        // is logged and is not thrown out of onCreate.
        self_act.runOnUiThread(new Runnable(){
        	@Override
        	public void run(){
        		try{
        			List<IntentHandler> intentHandlers = new ArrayList<IntentHandler>();
					intentHandlers.add(new UrlIntentHandler(Growthbeat.getInstance().getContext()));
					intentHandlers.add(new NoopIntentHandler());
					// Returns true for every custom intent that carries an action key, whether or
					// not the action is recognised, and false for non-custom intents or a missing
					// action. AddMoney and AddGoldWing pass the amount string unchanged to
					// setPoint with kind m or g.
					intentHandlers.add(new IntentHandler(){
		                @Override
		                public boolean handle(Intent intent) {
		                    boolean out = false;
		                    if (intent.getType() == Intent.Type.custom) {
		                        // Intent型のカスタムキーをセットでき、その値を取り出すことができます。
		                    	Map<String, String> extra  =  ((CustomIntent) intent).getExtra();

		                    	if(extra.get("action") != null){
		                    		if(extra.get("action").equals("AddMoney")) {
		                    			String money = extra.get("money") ;
		                    			setPoint("m", money) ;
			                    		out = true;
		                    		} else if(extra.get("action").equals("AddGoldWing")) {
		                    			String goldwing = extra.get("goldwing") ;
		                    			setPoint("g", goldwing) ;
			                    		out = true;
		                    		} else if(extra.get("action").equals("MoveStore")) {
		                    			
		                    			String appId = extra.get("appId");
		                    			String reward = extra.get("reward");
		                    			String value = extra.get("value");
		                    			String limit = extra.get("limit");
		                    			String storeurl = extra.get("url");
		                    			
		                    			Log.i("growthhander", "appId  =>" + appId + "reward=>" + reward + "value=>" + value + "limit=>" + limit + "url" + storeurl);	
		                    			// The reward details are written before the url is opened,
		                    			// because starting the viewer pauses this activity.
		                    			makeRewardInfoFile(appId, reward, value, limit);
		                    			showDialog("show_site", storeurl);
			                    		out = true;		
			                    	} else {
			                    		out = true;
			                    	}
		                    	}                 	
		                    }
		                    return out;
		                }
		            });
					
					// 独自ハンドラを登録
        			Growthbeat.getInstance().setIntentHandlers(intentHandlers);
				
        		}catch(Exception er){
        			Log.e("maoulog","maoulog:error =>"+er.getMessage());
        		}	
        	}  
        });
		//////////////////////////////////////////////////////////////////////////////////////////////
        
        
		/**
		 *	アプリ内課金
		 */
        String pubkey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        // The instance is kept in jiautil so requestPurchasing and onActivityResult use the same
        // object; both skip billing work if it is null.
        jiautil = JIAUtil.getInstance(this, pubkey);
        
		/**
		 * Facebook初期化 
		 */   
        FacebookSdk.sdkInitialize(getApplicationContext());
        
		/**
		 *	動画再生処理 
		 */    
        j_vr = new JoeVideoReward(this, new JoeVideoReward.JoeVideoRewardListener() {
            
            @Override
            public void onStarted(){
            	
            }
            
            // A failed start or a cancel ends playback with no reward, so polling sees end true
            // and reward false.
            @Override
            public void onStartFailed() {
            	m_isVideoRewardCompleted = false;
            	m_isVideoEnd = true;
            }
            
            @Override
            public void onCanceled() {
            	m_isVideoRewardCompleted = false;
            	m_isVideoEnd = true;
            }
            
            // Records only the reward result; the end flag is set by onFinished or by onResume.
            @Override
            public void onCompleted(boolean completed) {
                Log.d(package_name, "ad movie complete"); 
                m_isVideoRewardCompleted = completed;
            }
            
            @Override
            public void onFinished() {
                Log.d(package_name, "ad movie closed");
                m_isVideoEnd = true;
               }
        });
        
        // All network ids are set on the helper here, before showVideoReward can be called.
        j_vr.setUnityId(unityAdID);
        j_vr.setMaioId(maioID);
        j_vr.setAdcolonyId("YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
        j_vr.setTapjoyId("YOUR_TAPJOY_SDK_KEY");
                      
        
		/**
		 *	バナー広告表示
		 */    
        ad_layout = new RelativeLayout(this);
        // ad_layout spans the width with wrap height; footer_param pins the ADG view to the bottom
        // of ad_layout, and CENTER_HORIZONTAL centres it.
        RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ad_layout.setGravity(Gravity.CENTER_HORIZONTAL);
        this.addContentView(ad_layout, layout_params);
        RelativeLayout.LayoutParams footer_param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        footer_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        ad_layout.setGravity(Gravity.CENTER_HORIZONTAL);
        
		// ADG広告表示
        m_adg = new ADG(this);
        m_adg.setLocationId(adgeneID);
        m_adg.setAdFrameSize(ADG.AdFrameSize.SP);
        // On a failed load, NO_AD, NEED_CONNECTION and EXCEED_LIMIT are only logged; any other
        // error code restarts loading at once through m_adg.start, guarded in case onDestroy has
        // cleared m_adg.
        m_adg.setAdListener(new ADGListener() {
        
        	private static final String _TAG = "ADGListener";
 
        	@Override
        	public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
        		Log.d(_TAG, "onFailedToReceiveAd");
        		switch (code) {
        		case NO_AD :
        			Log.d(_TAG, "NO_AD");
        			break;
        		case NEED_CONNECTION:
        			Log.d(_TAG, "NEED_CONNECTION");
        			break;
        		case EXCEED_LIMIT:
        			Log.d(_TAG, "onFailedToReceiveAd:EXCEED_LIMIT");
        			break;
        		default:
        			if (m_adg != null) {
        				m_adg.start();
        			}
        			break;
        		}
        	}
 
        	@Override
        	public void onOpenUrl() {
                Log.d(_TAG, "onOpenUrl");
        	}
 
        	@Override
        	public void onReceiveAd() {
                Log.d(_TAG, "onReceiveAd");
        	}
        });
 
        // Automatic reloads are turned off, which leaves the start and pause calls in showDialog
        // and the lifecycle methods in control of loading.
        m_adg.setReloadWithVisibilityChanged(false);
        m_adg.setFillerRetry(false);
        
        
        // Loading begins with the start call in onResume, which follows onCreate.
        ad_layout.addView(m_adg, footer_param);
        
        
		/**
		 * ネイティブ初期化 
		 */  
		Display disp = self_act.getWindowManager().getDefaultDisplay();		
		// Screen size in pixels, used to place the native ad relative to the display.
		Point size = new Point();
		disp.getSize(size);
        
        native_ad_layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams native_layout_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        this.addContentView(native_ad_layout, native_layout_params);
        LayoutInflater inflater = getLayoutInflater();
        View native_view = inflater.inflate(R.layout.native_ad, null);
        native_ad_layout.addView(native_view);
        // Offsets are integer fractions of the display, multiplied before dividing: on a 1080x1920
        // screen x is 1080*121/200 = 653 and y is 1920*28/120 = 448 pixels.
        native_ad_layout.setTranslationX(size.x*121/200);
        native_ad_layout.setTranslationY(size.y*28/120); 
        Log.i("native_ad_layout" , "disp.getSize(size)  =>" + size.x + ":" +  size.y);
        // Stays hidden until the image arrives and show_native_adview is requested.
        native_ad_layout.setVisibility(View.INVISIBLE);
        
		// The inline spot must be registered and started before getNativeAdData asks for data from
		// it.
		ImobileSdkAd.registerSpotInline(this, IMOBILE_NATIVE_PID, IMOBILE_NATIVE_MID, IMOBILE_NATIVE_SID);
	    ImobileSdkAd.start(IMOBILE_NATIVE_SID);
	    
	    // These views come from native_ad, which findViewById can reach only because it was added
	    // to the content above.
	    final ImageView imgNativeAdImage = (ImageView) findViewById(R.id.imageAd);
        
        final ViewGroup native_adView = (ViewGroup) findViewById(R.id.adView);  
        ImobileSdkAd.getNativeAdData(this, IMOBILE_NATIVE_SID, new ImobileSdkAdListener() {	
    	@Override
    	public void onNativeAdDataReciveCompleted(List<ImobileSdkAdsNativeAdData> nativeAdDatas) {
    	
    	// 先頭の広告のみ使用する
    	Iterator<ImobileSdkAdsNativeAdData> iterator = nativeAdDatas.iterator();
    	// Only the first ad in the list is used; an empty list leaves the native ad hidden and
    	// m_isAdNativeImg false.
    	if (iterator.hasNext()) {	
 		ImobileSdkAdsNativeAdData data = iterator.next();
 		data.getAdImage(BirdmanActivity.this, new ImobileSdkAdListener() {
 			@Override
 			public void onNativeAdImageReciveCompleted(
					Bitmap adImage) {
	 			   	    
				Display disp = self_act.getWindowManager().getDefaultDisplay();
				
				Point size = new Point();
				disp.getSize(size);
				// Scales the image to a fixed share of the screen and ignores its own aspect
				// ratio: on 1080x1920 it becomes (int)(1080/3.3) = 327 by (int)(1920/8.7) = 220
				// pixels.
				int imgsizex = (int) (size.x / 3.3);
				int imgsizey = (int) (size.y/8.7);
				
				Bitmap splash_image = Bitmap.createScaledBitmap(adImage, imgsizex, imgsizey, false);

				imgNativeAdImage.setImageBitmap(splash_image);
				// Set only after the bitmap is in place, so a show request cannot reveal an empty
				// frame.
				m_isAdNativeImg = true;
				}
				});
 				// Click handling is attached as soon as the ad data arrives, independently of the
 				// image callback.
 				data.setClickEvent(native_adView);
   					}
  				}
			});
        
    }
    
	/**
	 * Overrides the parent's two-string dialog method and uses the first argument as a command
	 * name, with message as its payload, such as a url, a tracking number or dialog text. Unknown
	 * commands are ignored. Most branches post their work to the UI thread and swallow exceptions,
	 * so a failing SDK call does not propagate to the caller.
	 */
	@Override
	/**
	 *	ダイアログ
	 */
	public void showDialog(String command, final String message) {
		if (command.equals("show_alert")) {
			
			runOnUiThread(new Runnable() {
                @Override
                public void run() {
        			try {
						new AlertDialog.Builder(self_cont)
								.setMessage(message)
								.setNegativeButton("OK",
										new android.content.DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface arg0, int arg1) {
											}
										}).show();
					} catch (Exception e) { 
					}
                }
            });
		} else if (command.equals("show_site")) {
			// Opens message as a URI with whatever app handles ACTION_VIEW; the MoveStore push
			// action uses this.
			android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(message));
			self_act.startActivity(intent);
		} else if (command.equals("load_interstitial")) {
			runOnUiThread(new Runnable() {
                @Override
                public void run() {
        			try {
						// Each load builds a new interstitial; see loadInterstitial.
						loadInterstitial();
					} catch (Exception e) {
					}
                }
            });
		} else if (command.equals("show_interstitial")) {
			runOnUiThread(new Runnable() {
                @Override
                public void run() {
        			try {
        				if (interstitial != null && interstitial.isLoaded()) {
        					interstitial.show();
        				}
        			} catch (Exception e) {
        			}
                }
            });

		} else if (command.equals("show_ad_movie")) {
			Log.d(package_name, "ad movie start");			
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
        			try {
                        // The flags are cleared before the call, so polling between this request
                        // and the first listener callback reads playback as unfinished and
                        // unrewarded.
                        if (j_vr != null ) {
        					m_isVideoEnd = false;
                        	m_isVideoRewardCompleted = false;
                        	j_vr.showVideoReward();
                        }
        			} catch (Exception e) {
        			}
                }
            });
		} else if (command.equals("show_exit_dialog")) {
			runOnUiThread(new Runnable() {
                @Override
                public void run() {
        			try {
        				new AlertDialog.Builder(self_cont)
        				.setMessage("アプリを終了しますか?")
        				.setPositiveButton("OK",new DialogInterface.OnClickListener(){
        					// OK hands control to native exitApp; NO and cancelling only close the
        					// dialog.
        					public void onClick(DialogInterface dialog, int which){
        						// 本当にアプリを終了する
        						exitApp();
        					}
        				}).setNegativeButton("NO", new DialogInterface.OnClickListener(){
        					public void onClick(DialogInterface dialog, int which){
        						// 何もしない
        					}
        				}).setCancelable(true).show();
        			} catch (Exception e) {
        			}
                }
            });
		} 
		/*//////////////////////////////////////////////////////////////////////////////////////////////
		 * バナー広告表示
		 //////////////////////////////////////////////////////////////////////////////////////////////*/

		else if (command.equals("show_adview")) {
			Log.i(package_name, "call show adview");
			// Both banner commands are ignored when ad_layout was never created. They pair start
			// with VISIBLE and pause with INVISIBLE, so a hidden banner is not left loading.
			if (ad_layout != null) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							Log.i(package_name, "start show adview");
							m_adg.start();
							ad_layout.setVisibility(View.VISIBLE);
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			}
		} else if (command.equals("hide_adview")) {
			if (ad_layout != null) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							m_adg.pause();
							ad_layout.setVisibility(View.INVISIBLE);
						} catch (Exception e) {
						}
					}
				});
			}
		} else if(command.equals("request_review")) {
			SharedPreferences prefers   = PreferenceManager.getDefaultSharedPreferences(self_cont);
			
			// The dialog appears only while the review preference is false. Rating or declining
			// sets it true for good, while later leaves it false, so the next request shows the
			// dialog again.
			if(prefers.getBoolean("review", false) == false) {
				runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	                	try{
	                		/** ダイアログ作成 */
	                		final Dialog dialog = new Dialog(self_cont,R.style.Theme_CustomDialog);
	                		dialog.setContentView(R.layout.custom_dialog);
	                		
	                		/** タイトル */
	                		TextView title_textView = (TextView) dialog.findViewById(R.id.title_textView);
	                		title_textView.setText("レビューのお願い");
	                		
	                		/** メッセージ */
	                		String msg = "よろしければ、このアプリの評価をおねがいします。";
	                		TextView msg_textView = (TextView) dialog.findViewById(R.id.msg_textView);
	                		msg_textView.setText(msg);
	                		
	                		/*** ボタン（レイアウト）を動的に */
	                		LinearLayout.LayoutParams btn_params = new LinearLayout.LayoutParams(
	                		LinearLayout.LayoutParams.MATCH_PARENT,
	                		LinearLayout.LayoutParams.MATCH_PARENT
	                		);
	                		/** マージンを指定（左、上、右、下） */
	                		btn_params.setMargins(5,5,5,5);
	                		/** ボタン */
	                		Button yes_btn = new Button(self_cont);
	                		yes_btn.setLayoutParams(btn_params);
	                		yes_btn.setText("評価する");
	                		yes_btn.setOnClickListener(new View.OnClickListener() {
	                		@Override
	                		public void onClick(View arg0) {                			
	                			
	                			SharedPreferences prefers   = PreferenceManager.getDefaultSharedPreferences(self_cont);
	                			// commit writes the preference synchronously before the store page
	                			// is opened.
	                			prefers.edit().putBoolean("review", true).commit();	
	                			
	                			dialog.dismiss();
	                			android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(forReview_url + package_name));
	                			self_act.startActivity(intent);
	                			}
	                		});
	                		Button later_btn = new Button(self_cont);
	                		later_btn.setLayoutParams(btn_params);
	                		later_btn.setText("また後で");
	                		later_btn.setOnClickListener(new View.OnClickListener() {
	                		@Override
	                		public void onClick(View arg0) {                			
	                			dialog.dismiss();
	                			}
	                		});
	                		Button no_btn = new Button(self_cont);
	                		no_btn.setLayoutParams(btn_params);
	                		no_btn.setText("評価しない");
	                		no_btn.setOnClickListener(new View.OnClickListener() {
	                		@Override
	                		public void onClick(View arg0) {                			
	                			SharedPreferences prefers   = PreferenceManager.getDefaultSharedPreferences(self_cont);
	                			prefers.edit().putBoolean("review", true).commit();	
	                			dialog.dismiss();
	                			}
	                		});


	                		/** ボタン配置 */
	                		LinearLayout btn_layout = (LinearLayout) dialog.findViewById(R.id.btn_layout);
	                		// Buttons are added to btn_layout from custom_dialog in the order
	                		// rate, later, decline.
	                		btn_layout.addView(yes_btn);
	                		btn_layout.addView(later_btn);
	                		btn_layout.addView(no_btn);
	                		// ダイアログ表示
	                		dialog.show();
	                	}catch(Exception er){
	                		Log.e("pigorderlog","pigorderlog:error =>"+er.getMessage());
	                	}
	                }
	            });
			}
		} else if (command.equals("send_tracking_id")) {		/* Tracker用 */
			runOnUiThread(new Runnable() {
                @Override
                public void run() {
        			try {
						// message must be a decimal integer; anything else throws inside the try
						// and no event is sent.
						int event_no = Integer.parseInt(message);
						Track.event(event_no);
					} catch (Exception e) {
					}
                }
            });
		}else if (command.equals("show_native_adview")) {
			Log.i(package_name, "call show native adview");
			// Show and hide act only once the native image has loaded; before that the layout
			// stays INVISIBLE.
			if(native_ad_layout != null && m_isAdNativeImg == true) {
				Log.i(package_name, "start show native adview1");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {		
						try {
							Log.i(package_name, "start show native adview2");
							native_ad_layout.setVisibility(View.VISIBLE);
						
						} catch (Exception e1){
							Log.i(package_name, "start show native adview2");
							e1.printStackTrace();
						}
					}		
            	});
			}
		}else if (command.equals("hide_native_adview")) {
			Log.i(package_name, "start hide native adview1");
			if(native_ad_layout != null && m_isAdNativeImg == true) {
           	runOnUiThread(new Runnable() {
               @Override
               public void run() {
            	   	try {
            	   		Log.i(package_name, "start hide native adview2");
            	   		native_ad_layout.setVisibility(View.INVISIBLE);
            	   	} catch (Exception e) {
            	   		Log.i(package_name, "start hide native adview3");
            	   	}
               }
           	});
			}
		}
	}

	/**
	 * Builds a new InterstitialAd for admob_interstitial_adid and starts loading it. The close
	 * listener calls this method again, so after every shown ad a fresh one is already loading for
	 * the next show_interstitial request.
	 */
	private void loadInterstitial() {
		try {
			/* 全画面インタースティシャル広告 */

			interstitial = new InterstitialAd(self_act);
			interstitial.setAdUnitId(admob_interstitial_adid);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// インタースティシャルを再度読み込む
					loadInterstitial();
				}
			});
			AdRequest ar = new AdRequest.Builder().build();
			interstitial.loadAd(ar);

		} catch (Exception e) {
		}
	}
	
	/**
	 * appinappbillingを実行する
	 * 
	 * @param product_id
	 */
	public void requestPurchasing(String product_id) {
		// Does nothing when billing was not set up. The listener maps result 1 to onSuccess with
		// the product id from message, and maps both 2 (cancel) and any other code to onCancel, so
		// the native side sees only success or cancel.
		if (jiautil != null) {
			try {
				jiautil.requestPurchasingConsume(product_id,
						new JIAUtil.JPurchaseFinishedListener()

						{
							// 購入後の処理
							@Override
							public void onPurchaseFinished(int result,
									String message) {
								// result : 1
								// 成功、2 キャンセル、それ以外 失敗 * message : 商品ID

								if (result == 1) {
									onSuccess(message);
								} else if (result == 2) {
									onCancel();
								} else {
									onCancel();
								}

							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 課金処理を要求する
	 * 
	 * @param str 商品ID
	 */
	public static void requestPurchasing_Java(String str) {
		((BirdmanActivity) self_act).requestPurchasing(str);
	}

	/**
	 * アプリインストールチェック
	 */
	public static boolean checkIntalledApp_Java(String src) {
		// These static wrappers cast self_act to this class, so they need onCreate to have run.
		return ((BirdmanActivity) self_act).isAppInstall(src);
	}

	public static void sendMail_Java(String address, String subject, String body) {
		((BirdmanActivity) self_act).sendMail(address, subject, body);
	}

	// mail送信
	public void sendMail(String address, String subject, String body) {

		// ACTION_SENDTO with a mailto: URI limits the choice to mail apps; subject and body travel
		// as extras, and the chooser has no title.
		android.content.Intent intent = new android.content.Intent();

		intent.setAction(android.content.Intent.ACTION_SENDTO);
		intent.setType("text/plain");
		intent.setData(Uri.parse("mailto:" + address));
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, body);

		startActivity(android.content.Intent.createChooser(intent, null));
	}

	/**
	 * 課金ロジック
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Billing results are offered to jiautil first; when it consumes one, nothing else runs,
		// including super. Otherwise the codes 11001 and 11002 set by shareSNS are turned into
		// shareOK or shareCancel calls before the parent handles the result.
		Log.d("Main", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		
		if (jiautil != null && jiautil.handleActivityResult(requestCode, resultCode, data)) {
		} else {
		    /* シェア用 */
		    if(requestCode == 11001)
		    {
		        String result_txt = null;
		        if (resultCode == Activity.RESULT_OK) {
		            result_txt = "RESULT_OK:requestCode:" + requestCode;
		            
		            shareOK();
		        } else {
		            result_txt = "RESULT_Code:" + resultCode + "  requestCode:" + requestCode;
		            
		            shareCancel();
		        }
		        Log.v(package_name, result_txt);
		    }
		    /* シェア用 */
            else if(requestCode == 11002) {
                String result_txt = null;
                if (resultCode == Activity.RESULT_OK) {

                    result_txt = "RESULT_OK:requestCode:" + requestCode;
                    shareOK();
                } else {
                    result_txt = "RESULT_NG:requestCode:" + requestCode;
                    shareOK();
                }
                Log.v(package_name, result_txt);
           }
		    super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * 無料コインを渡す
	 */
	public static native void setPoint(String kind ,String apoint) ;
	/**
	 * Declared native, so their bodies come from the loaded native library through JNI; calling
	 * one without its symbol throws UnsatisfiedLinkError.
	 */
	public static native void completeAdMovie() ;	
	/**
	 * 画面を消す
	 */
	public static native void dissmissInterstitial() ;

	/**
	 * 購入成功を返す
	 */
	public static native void onSuccess(String itemid);
	public static native void onCancel();

	/**
	 * 終了させる
	 */
	public static native void exitApp();	
	public static native void cancelAdMovie() ;
		
	public static native void shareOK() ;
	public static native void shareCancel() ;
	
    /**
     * setUniqueID receives the uid query value from a view intent in onResume.
     */
    public static native void setUniqueID(String id);
    public static native void setReview();
    public static native void makeRewardInfoFile(String appId, String reward, String value, String limit);
	
	/**
	 *	GrowthBeat Statistics
	 */
    public static void GBMsendTag(String key,String value){	
	     // Both GrowthBeat helpers log their values and forward them unchanged to GrowthPush,
	     // which onCreate must have initialised.
	     Log.i("GBMsendTag","GBMsendTag  =>" + key + ":" + value);
	     GrowthPush.getInstance().setTag(key, value);
	}

    public static void GBMsendEventId(String eventid){
	     Log.i("GBMsendEventId","GBMsendEventId  =>" + eventid);
	     GrowthPush.getInstance().trackEvent(eventid) ;
	}
    
    /**
     * Returns false when the video helper has not been created, otherwise whatever isVideoLoaded
     * reports.
     */
    public static boolean isLoadVideo_Java() {
    	boolean isLoaded = false;
    	if(j_vr != null) {
    		isLoaded = j_vr.isVideoLoaded();
    	}
    	return isLoaded;
    }
    
    /**
     * Reads the flag set by onCompleted; after show_ad_movie resets it, this stays false until a
     * completed playback is reported.
     */
    public static boolean isAdMovieReward_Java() {
    	if(m_isVideoRewardCompleted) {
    		Log.d(package_name, "call isAdMovieReward_Java return true");
    	}else{
    		Log.d(package_name, "call isAdMovieReward_Java return false");
    	}
    	return m_isVideoRewardCompleted;
    }
    
    /**
     * True once playback failed to start, was cancelled or finished, or once a rewarded playback
     * returned to onResume.
     */
    public static boolean isAdMovieEnd_Java() {
    	return m_isVideoEnd;
    }
    
    /*//////////////////////////////////////////////////////////////////////////////////////////////
	 * バナー広告
	 //////////////////////////////////////////////////////////////////////////////////////////////*/
    public boolean isShowBannerAd(){
    	boolean isShow = false;
    	// Requires ad_layout from onCreate; the answer reflects visibility only, not whether an ad
    	// has loaded.
    	if (ad_layout.getVisibility() == View.VISIBLE) {
    		Log.v(package_name, "adview show" );
    		isShow = true;
    	} else {
    		Log.v(package_name, "adview do not show");
    	}
    	return isShow;
    }
    
    public static boolean isShowBannerAd_Java(){
    	return ((BirdmanActivity) self_act).isShowBannerAd();
    }
    
    /**
     * Lets callers check the native image state before they ask for show_native_adview.
     */
    public static boolean ischeckAdNative() {
    	Log.i(package_name, "ischeckAdNative IN");
    		return m_isAdNativeImg;
    }

    @Override
    // Activityが開始されるときに呼び出されます（このメソッドの後でonResumeが呼び出されます。
    public void onStart() {
        super.onStart();
        // Start and stop are forwarded so the video helper follows the same lifecycle as the
        // activity.
        if (j_vr != null) {
            j_vr.onStart();
        }
    }
  
    @Override
    //Activityが停止されるときに呼び出されます。
    public void onStop() {
        super.onStop();
        if (j_vr != null) {
            j_vr.onStop();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        
        // Banner loading restarts on every resume and onPause pauses it, so the banner loads only
        // while the activity is in front.
        if (m_adg != null) {
            m_adg.start();
        }
        
        // getIntent returns the launching intent, so the uid from a view URI is passed to
        // setUniqueID on every resume, not only the first; a URI without uid passes null.
        android.content.Intent intent = getIntent();
        String action = intent.getAction();
        if(android.content.Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if(uri != null) {
                String uid = uri.getQueryParameter("uid");
                Log.i("URL Scheme TEST", "uid=" + uid);
                setUniqueID(uid);
            }
        }
        
        if (j_vr != null) {
            j_vr.resume();
            // フラグ 動画再生中なのでRewardある
            if(m_isVideoRewardCompleted == true) {
            	m_isVideoEnd = true;
            }
        }
        
	    /**
	     * Facebook
	     */  
        try{
            // Facebook activation and the tracker start each have their own try, so a failure in
            // one still lets the other run.
            String facebook_id = getString(R.string.facebook_app_id);
            AppEventsLogger.activateApp(this, facebook_id);
	    }catch(Exception er){		
	    }	
        
        try{
	    	/**
	         * Tracker連携
	         */
	        Track.start(self_cont, 0, "YOUR_PARTYTRACK_APP_KEY");
        } catch(Exception er) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors onResume: both the banner and the video helper are paused while the activity is
        // not in front.
        if (m_adg != null) {
            m_adg.pause();
        }
        if (j_vr != null) {
            j_vr.pause();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // m_adg is set to null after destroy, so later listener or lifecycle calls skip it.
        if (m_adg != null) {
            m_adg.destroyAdView();
            m_adg = null;
        }
        if (j_vr != null) {
            j_vr.destroy();
        }
    }
    
    public static String getUUID(){
    	 // Returns a new random UUID on each call, in the usual 36-character hyphenated form.
    	 UUID uuid =  UUID.randomUUID();
    	 System.out.println("UUID=>" + uuid.toString());
    	 return uuid.toString();
    }
    
    public static String getAppVer(){
    	// Returns versionName from the package manager, or an empty string if the lookup throws.
    	String ver="";
    	try {
			PackageInfo packageInfo = self_act.getPackageManager().getPackageInfo(self_act.getPackageName() ,PackageManager.GET_META_DATA);
			ver = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
        return ver;
    }
    
    public static void shareSNS_Java(int type, String message ,String url ,String image_path)
    {
    	((BirdmanActivity) self_act).shareSNS(type,message,url,image_path);
    }

    // 2-Facebook それ以外-Twitter
    public void shareSNS(final int type, final String message ,final String url ,final String image_path)
    {
        // Type 2 shares the url as plain text to the Facebook app with request code 11002; any
        // other type shares message, url and an image to the Twitter app with code 11001. If the
        // target app is missing, its store page opens instead and no share result comes back to
        // onActivityResult.
        Log.d(package_name, "call shareSNS");
        Log.d(package_name, "get image path " + image_path);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // 投稿画面立ち上げインテント
                    android.content.Intent intent = new android.content.Intent();
                    intent.setAction(android.content.Intent.ACTION_SEND);

                    /* facebook*/
                    if (type == 2) {
                                String packagename = "com.facebook.katana";

                                if (isAppInstall(packagename)) {

                                    intent.setPackage(packagename);
                                    intent.setType("text/plain");
                                    intent.putExtra(android.content.Intent.EXTRA_TEXT,url);
                                    // 投稿画面を立ち上げインテントを実行
                                    int req_code = 11002;
                                    startActivityForResult(intent, req_code);

                                }else {
                                    doAppDL(packagename);
                                }
                        } else {
                            String twitter_packagename = "com.twitter.android";
                            if (!isAppInstall(twitter_packagename)) {
                                doAppDL(twitter_packagename);
                            } else {
                                intent.setType("image/png");
                                // The shared text is message, then url, each followed by a
                                // newline.
                                String share_message = message + "\n" + url + "\n";
                                intent.putExtra(android.content.Intent.EXTRA_TEXT, share_message);
                                intent.setPackage(twitter_packagename);
                                try {
                                    // The bitmap is saved to the cache and MediaStore first and
                                    // only then recycled; the intent carries only the returned
                                    // content URI, with read permission granted to the receiving
                                    // app.
                                    Bitmap bitmap = BitmapFactory.decodeFile(image_path);
                                    ContentResolver cr = getContentResolver();
                                    Uri image_uri = saveImageToCache(cr, bitmap);
                                    if (bitmap != null) {
                                        bitmap.recycle();
                                        bitmap = null;
                                    }
                                    intent.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.putExtra(android.content.Intent.EXTRA_STREAM, image_uri);
                                    Log.d(package_name, "share image path: " + image_uri);

                                    int req_code = 11001;
                                    startActivityForResult(intent, req_code);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                }catch(Exception er){
                }
             }
         });
    }
    
    private Uri saveImageToCache(ContentResolver cr, Bitmap bitmap)
    {
        // Clears the snscache folder under the external cache directory and writes the bitmap
        // there as share_screen_shot.png. It then inserts a MediaStore image row, writes the same
        // bitmap through that row's content URI and returns the URI. A failure while preparing the
        // cache file returns null before MediaStore is touched; a failure writing through the URI
        // is only logged, and the URI is still returned.
        Uri url = null;
        long dateTaken = System.currentTimeMillis();
        String name = "share_screen_shot.png";
        String directory = this.getExternalCacheDir() + File.separator + "snscache";
        OutputStream out = null;

        try {

            File dir = new File(directory);
            // Existing files are deleted so createNewFile below succeeds and at most one cached
            // image exists at a time.
            if(dir.exists())
            {
                File[] files = dir.listFiles();
                for( File file: files )
                {
                    file.delete();
                }
            }else{
                dir.mkdirs();

                Log.d(package_name, dir.toString() + " create");
            }

            File filePath = new File(directory, name);
            // The file is written only when createNewFile actually creates it; if a file of that
            // name survived the cleanup, the cache copy is left as it was.
            if(filePath.createNewFile())
            {
                out = new FileOutputStream(filePath);
                // PNG is lossless, so compress ignores the quality value 75.
                bitmap.compress(Bitmap.CompressFormat.PNG, 75, out);
            }
        }
        catch (Exception dirError)
        {
            Log.w(package_name, dirError.toString());
            return null;
        }
        finally {
            // The stream is closed whether or not writing succeeded, and a failure to close is
            // ignored.
            try {
                if (out != null)
                    out.close();
            } catch (Throwable t) {
            }
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, name);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
        // DATE_TAKEN is the time captured on entry, in milliseconds.
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // MediaStore refuses a path (_data) from the app: the image is written through the new item instead.
        try (OutputStream media = cr.openOutputStream(url)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 75, media);
        } catch (Exception e) {
            Log.w(package_name, e.toString());
        }
        return url;
    }
    
    /**
     * 端末の「戻る」キーを監視
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only logs the back key; every key, back included, still goes to the parent handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        Log.d(package_name, "push back key");
        }

        return super.onKeyDown(keyCode, event);
    }
    
	private Boolean isAppInstall(String packagename) {
        // getApplicationInfo throws NameNotFoundException for a package that is not installed,
        // which becomes false; other exceptions are not caught here.
        Boolean ret = false;
        PackageManager manager = getPackageManager();
        try {
            manager.getApplicationInfo(packagename, 
                                          PackageManager.GET_META_DATA);
            ret = true;
        } catch (PackageManager.NameNotFoundException e) {
            ret = false;
        }
        return ret;
    }

    private void doAppDL(String packagename) {
        // Opens the store page for packagename with any ACTION_VIEW handler.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+packagename);
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Hashes the platform-default byte encoding of str with SHA-256 and returns 64 lowercase hex
     * characters. Each byte is masked with 0xff to drop sign extension and padded to two digits: a
     * byte 0x0a gives a, written as 0a. If SHA-256 is unavailable, md stays null, update throws
     * inside the second try and null is returned.
     */
    public static String createSha256(String str) {
        String ret = null;
        MessageDigest md = null;
        StringBuffer buf = new StringBuffer();
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException en) {
            System.out.println("指定された暗号化アルゴリズムがありません");
        }

        try {
            md.update(str.getBytes());
            byte[] digest = md.digest();

            for (int i = 0; i < digest.length; i++) {
                String tmpStr = Integer.toHexString(digest[i] & 0xff);
                if (tmpStr.length() == 1) {
                    buf.append('0').append(tmpStr);
                } else {
                    buf.append(tmpStr);
                }
            }
            ret = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(package_name, "createSha256 message => " + str);
        Log.d(package_name, "createSha256 result => " + ret);
        return ret;
    }

    public void getAdId() {
        // getAdvertisingIdInfo blocks and may not run on the main thread, so it runs on a new
        // thread; the id and the limit-ad-tracking flag are only logged, and any failure is
        // ignored.
        final Runnable r = new Runnable() {
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                    String adId = adInfo.getId();
                    boolean isLAT = adInfo.isLimitAdTrackingEnabled();   //Limit Ad Tracking が true かどうか
                    Log.d("DEBUG", "AndroidAdID : "+adId);
                    Log.d("DEBUG", "OptoutFlag : "+String.valueOf(isLAT));
                } catch (Exception e) {
                }
            }
        };
        Thread adIdThread = new Thread(r);
        adIdThread.start();
    }
}
