/*
 * Splash-style screen that shows an advertisement image from the launching intent and, three
 * seconds later, moves on to MainActivity unless the user has clicked through to the ad's target.
 * Three intent extras drive it: url picks the image, openWay selects which detail screen
 * openAdTarget opens, and type is forwarded to that screen. The autoJump flag is shared between
 * the click path and the delayed runnable.
 */
package com.garnetro.bt.tab.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.VegatableArticalDetailActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;

public class ShowAdVertismentActivity extends BaseActivity {
		
		@BindView(R.id.advertisment) 
		ImageView advertisment;
		
		
		/**
		 * Set false by openAdTarget when a known target opens, so the delayed jump to MainActivity
		 * is skipped; restored to true for unknown openWay codes.
		 */
		boolean autoJump = true;
		
		private final Handler handler = new Handler();
		
		@Override
		protected void onCreate(Bundle paramBundle) {
			super.onCreate(paramBundle);
			setContentView(R.layout.activity_show_and_vertisment);
			ButterKnife.bind(this);
			
			// Must run after ButterKnife.bind, because it attaches the listener to the
			// advertisment field that bind fills in.
			setupAdClick(); //广告点击
			
			String imageUrl = getIntent().getStringExtra("url");
			if (!CommonUtils.isNull(imageUrl)) {
				CommonUtils.GlideNormal(this, imageUrl, advertisment);
			}
			
			// after 3 seconds go on to the main screen unless the ad was clicked
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					if (autoJump) {
						IntentTo(MainActivity.class, false);
					}
					// The activity is registered with ActivityCollector whether or not the jump to
					// MainActivity happened.
					ActivityCollector.addActivity(ShowAdVertismentActivity.this);
				}
				
			}, 3000);
			
		}
		
		@Override
		protected void onDestroy() {
			// Drops the pending delayed jump so it cannot start MainActivity after this screen is
			// gone.
			handler.removeCallbacksAndMessages(null);
			super.onDestroy();
		}
		
		private void setupAdClick() { //增加点击事件
			int openWay = getIntent().getIntExtra("openWay", 0);
			String type = getIntent().getStringExtra("type");
			// An openWay of 0, which is also the default when the extra is absent, leaves the
			// image without a click listener.
			if(openWay != 0){
				advertisment.setOnClickListener(new AdClickListener(this, openWay, type));
			}
		}
		
		
		/**
		 * Maps openWay 1 to 5 onto a target screen, each with its own extra key for type. For
		 * example, openWay 4 with type "12" starts VideoDetailActivity with chiefNumber "12".
		 * Every started screen also receives tomain set to "tomain".
		 */
		final void openAdTarget(int openWay, String type, View v){
			autoJump = false;
			Intent intent = null;
			switch (openWay) {
			case 1:
				intent = new Intent(mActivity,ContentDetailActivity.class);
				intent.putExtra("directoryNumber", type);
				break;
			case 2:
				intent = new Intent(mActivity,ArticalDetailActivity.class);
				intent.putExtra("directoryNumber", type);
				break;
			case 3:	
				intent= new Intent(mActivity,VegatableArticalDetailActivity.class);
				intent.putExtra("promoteNumber", type);
				break;
			case 4:
				intent= new Intent(mActivity,VideoDetailActivity.class);
				intent.putExtra("chiefNumber", type);
				break;
			case 5:
				intent = new Intent(mActivity, WebViewClientActivity.class);
			    intent.putExtra("userId", type);
			    break;
			default:
				// Unknown codes open nothing, so the automatic jump is re-enabled.
				autoJump = true;
				return;
			}
			intent.putExtra("tomain", "tomain");
			startActivity(intent);
		}
	}
