/*
 * Shows saved downloads in two tabs, Videos and Mp3, with a ViewPager whose adapter builds
 * SavedVideoFragment and SavedMp3Fragment. Pager and tabs are linked both ways: swiping selects
 * the tab through TabLayoutOnPageChangeListener, and selecting a tab moves the pager and swaps
 * that tab's icon between pink and grey. onCreate also places two banner ads and preloads an
 * interstitial; a back press shows the interstitial if it is ready, and onDestroy releases it.
 */
package com.example.videodownloader.tik.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.videodownloader.tik.fragment.SavedMp3Fragment;
import com.example.videodownloader.tik.fragment.SavedVideoFragment;
import com.google.android.material.tabs.TabLayout;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

public class MyCreationActivity extends AppCompatActivity {
    ImageButton btn_back;
    ViewPager pager ;
    TabLayout tabsMyCreation;
    MaxInterstitialAd
     mInterstitial;
    LinearLayout layAds;
    /**
     * Serves as the container for the bottom banner in showBannerAds.
     */
    RelativeLayout layProgress;

    private void findId() {
        btn_back = findViewById(R.id.btn_back);
        pager = findViewById(R.id.pager);
        tabsMyCreation = findViewById(R.id.tabsMyCreation);
        layAds= findViewById(R.id.layAds);
        layProgress= findViewById(R.id.layProgress);
    }
    /**
     * The tabs have to exist before the adapter is set, because the page count is read from
     * getTabCount at that moment. If adding a tab throws, the exception is printed and the pager
     * gets fewer pages.
     */
    public void init() {
        try {
            this.tabsMyCreation.addTab(this.tabsMyCreation.newTab().setText("Videos").setIcon(R.drawable.ic_video_pink));
            this.tabsMyCreation.addTab(this.tabsMyCreation.newTab().setText("Mp3").setIcon(R.drawable.ic_mp3_grey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.pager.setAdapter(new tabMyCreationAdp(getSupportFragmentManager(), this.tabsMyCreation.getTabCount()));
        this.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabsMyCreation));
        // Selecting a tab turns the pager to that tab's position and sets its icon to pink;
        // unselecting sets it back to grey. Positions other than 0 and 1 change only the page.
        this.tabsMyCreation.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    tab.setIcon(R.drawable.ic_video_grey);
                }
                if (tab.getPosition() == 1) {
                    tab.setIcon(R.drawable.ic_mp3_grey);
                }
            }

            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    tab.setIcon(R.drawable.ic_video_pink);
                }
                if (tab.getPosition() == 1) {
                    tab.setIcon(R.drawable.ic_mp3_pink);
                }
            }
        });
    }
    /**
     * Shows the interstitial only when it exists and is loaded, swallows any exception from it,
     * and then always finishes through super, whether or not an ad was shown.
     */
    public void onBackPressed() {
        try {
            if (this.mInterstitial != null && this.mInterstitial.isReady()) {
                this.mInterstitial.showAd();
            }
        } catch (Exception e) {
        }
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show_down_items);
        this.findId();
        // onCreate already runs on the UI thread, so this runs init immediately, before the back
        // button's listener is set.
        this.runOnUiThread(new Runnable() {
            public void run() {
                MyCreationActivity.this.init();
            }
        });
        this.btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyCreationActivity.this.onBackPressed();
            }
        });
        // The ads are set up after the pager; each method also catches its own exceptions, so one
        // failed banner does not stop the others.
        try {
            this.showBannerAds();
            this.showBannerAdTop();
            this.showInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
    }

    /**
     * getItem maps position 0 to saved videos and 1 to saved MP3s; any other position returns
     * null, so the count passed in has to stay at two or below.
     */
    public class tabMyCreationAdp extends FragmentStatePagerAdapter {
        int tabCount;

        public tabMyCreationAdp(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        public int getCount() {
            return this.tabCount;
        }

        public Fragment getItem(int i) {
            if (i == 0) {
                return new SavedVideoFragment();
            }
            if (i != 1) {
                return null;
            }
            return new SavedMp3Fragment();
        }
    }

    /**
     * Adds a top banner sized to match_parent by banner_height to adViewTop, makes the container
     * visible and then starts loading. The ad unit id comes from a string resource.
     */
    public void showBannerAdTop() {
        try {
            MaxAdView fbAdView = new MaxAdView(getString(R.string.fbBanner_downoad_top),this);
            int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
            fbAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,height));

            ViewGroup adContainer =   findViewById(R.id.adViewTop);;
            adContainer.addView(fbAdView);
            adContainer.setVisibility(View.VISIBLE);
            fbAdView.loadAd();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as the top banner but uses another ad unit and is placed in layProgress.
     */
    public void showBannerAds() {
        try {
            MaxAdView fbAdView = new MaxAdView(getString(R.string.fbBanner_downoad),this);
            int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
            fbAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,height));
            ViewGroup adContainer =   findViewById(R.id.layProgress);;
            adContainer.addView(fbAdView);
            adContainer.setVisibility(View.VISIBLE);
            fbAdView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the interstitial and starts loading it in advance so that onBackPressed can show it;
     * a failure is ignored and leaves the field null or not ready.
     */
    public void showInterstitialAd() {
        try {
            this.mInterstitial = new MaxInterstitialAd(this.getString(R.string.fbInterstitial_setting), this);
            this.mInterstitial.loadAd();
        } catch (Exception ignored) {
        }
    }
}
