/*
 * Shows one content item as a web page and, for MP3 items, also plays its audio in a built-in
 * player. onCreate reads the selected item and the full item list from the intent, then sets up
 * the banner ad, the player controls and the WebView, and starts playback for MP3 items. Every
 * track change (prev, next, end of track, shuffle, repeat) goes through playByPositionContent,
 * which moves contentSelected, reloads the audio and the page, and refreshes the favourite icon. A
 * task posted on a Handler polls the player every 100 ms to update the seek bar and time labels,
 * and eraseAll and onDestroy release the player and stop that task.
 */
package com.rentano.ymld1;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.rentano.ymld1.ads.AdsAssistants;
import com.rentano.ymld1.ads.AdsObj;
import com.rentano.ymld1.entity.ContentEntity;
import com.rentano.ymld1.util.Constant;
import com.rentano.ymld1.util.DatabaseHandler;
import com.rentano.ymld1.util.Utilities;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ViewContentActivity extends AppCompatActivity implements
		SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {

	private WebView webViewContent;
	private String pathContent, titleContent;
	private String contentCategory, contentType, contentMp3;
	private ImageView ivIconContent;
	private DatabaseHandler db;
	private ContentEntity contentSelected;
	private ArrayList<ContentEntity> allContents;
	private LinearLayout webviewLayout, linearMusicPlayer;
	private AdsAssistants adsAssistants;
	private AdsObj adsObj;
	private Toolbar toolbar;
	private String pathURL;

	private ImageView btPrev;
	private ImageView btPlay;
	private ImageView btNext;
	private ImageView btRepeat;
	private ImageView btShuffle;
	private SeekBar seekBarPlayer;
	private TextView musicCurrDurationLabel;
	private TextView musicTotalDurationLabel;
	/**
	 * isShuffle and isRepeat never both stay on, because turning one on clears the other;
	 * onCompletion checks repeat first anyway.
	 */
	private boolean isShuffle, isRepeat, clickedNext;

	private Utilities utility = new Utilities();
	/**
	 * Runs jobTimerTask on the main thread, so the task can touch the labels and seek bar
	 * directly.
	 */
	private Handler mHandler = new Handler(); // updating seekbar

	private int resIcon;
	private String contentImage;
	private ArrayList<ContentEntity> listAllContent;
	/**
	 * Index of contentSelected in listAllContent; prev, next and completion keep it within
	 * 0..sizeContent-1.
	 */
	private int contentPosition;
	private int sizeContent; //jumlah list
	private Menu menu;


	private static final int STATE_STOP = 0;
	private static final int STATE_PLAY = 1;
	private static final int STATE_PAUSE = 2;
	/**
	 * Mirrors the player: STATE_STOP after reset or a failed prepare, STATE_PLAY after start,
	 * STATE_PAUSE after pause. The play button and the prev/next stop logic branch on it.
	 */
	private int state;
	private MediaPlayer mp;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contentdetail);

		// The item extra must be present, since its fields are read straight away.
		contentSelected = getIntent().getParcelableExtra(Constant.KEY_CONTENT_TITLE);
		titleContent = contentSelected.getName();
		pathContent = contentSelected.getPath();
		contentCategory = contentSelected.getCategory();
		contentType = contentSelected.getType();
		contentMp3 = contentSelected.getPathMp3();
		resIcon = contentSelected.getResIcon();

		listAllContent = getIntent().getParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT);
		// The position is found by matching the title, and sizeContent is cached once because the
		// list is never changed here.
		contentPosition = getCurrentPosition(titleContent);
		sizeContent = listAllContent.size();
		db = new DatabaseHandler(this);

		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(titleContent);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		adsAssistants = new AdsAssistants(this);
		adsObj = adsAssistants.getSessionAdsObj();
		// A banner is shown only when the session holds an ad object; any network value other than
		// "ADMOB" falls back to the StartApp banner.
		if (adsObj != null) {
			if (adsObj.getCurrentActivatedAds().equals("ADMOB")) {
				LinearLayout adLinear = findViewById(R.id.ad_linear);
				adLinear.setVisibility(View.VISIBLE);
				adsAssistants.createAdmobBanner(adLinear,
						adsObj.getADS_ADMOB_BANNER());
			} else {
				LinearLayout adLinear = findViewById(R.id.ad_linear);
				adLinear.setVisibility(View.VISIBLE);
				adsAssistants.createStartAppBanner(adLinear);
			}
		}



		linearMusicPlayer = findViewById(R.id.linear_musicplayer);
		// The player and its controls exist only for MP3 items; for other types mp stays null,
		// which is why eraseAll and onDestroy test it.
		if (contentType.equals(Constant.CONTENTTYPE_MP3)) {
			linearMusicPlayer.setVisibility(View.VISIBLE);

			mp = new MediaPlayer();
			seekBarPlayer = findViewById(R.id.playerProgressBar);

			/*Berfungsi untuk mengatur seekbar utnuk meraih, memindahkan
			progress pada player*/

			seekBarPlayer.setOnSeekBarChangeListener(this);
			mp.setOnCompletionListener(this);
			state = STATE_STOP;

			/*Berfungsi untuk state proses player yang sedang diputar, berhenti, dan dijeda*/

			btRepeat = findViewById(R.id.btRepeat);
			btPrev = findViewById(R.id.btPrev);
			btPlay = findViewById(R.id.btPlay);
			btNext = findViewById(R.id.btNext);
			btShuffle = findViewById(R.id.btShuffle);

			btRepeat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (isRepeat) {
						isRepeat = false;
						Toast.makeText(getApplicationContext(), getString(R.string.msgplayer_repeatOFF), Toast.LENGTH_SHORT).show();
						btRepeat.setImageResource(R.drawable.bt_repeatmusic);

					} else {

						isRepeat = true;
						Toast.makeText(getApplicationContext(),"Repeat is ON", Toast.LENGTH_SHORT).show();
						isShuffle = false;
						btRepeat.setImageResource(R.drawable.bt_repeatmusic_focused);
						btShuffle.setImageResource(R.drawable.bt_shufflemusic);

					}
				}
			});

			btPrev.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					//button for previous sound
					if (contentPosition > 0 ) {
						// A loaded track is stopped before switching; playMusic then resets the
						// player for the new source. For example, from position 3 prev plays 2,
						// and at 0 only the toast is shown.
						if (state == STATE_PLAY || state == STATE_PAUSE) {
							try {
								mp.stop();
								state = STATE_STOP;
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
						}
						contentPosition--;
						playByPositionContent(contentPosition);
					} else {
						//this is the first song
						Toast.makeText(getApplicationContext(), getString(R.string.msgplayer_noprev), Toast.LENGTH_SHORT).show();
					}
				}
			});

			// Play toggles between pause and resume while a track is loaded; in STATE_STOP
			// (nothing loaded, or the last load failed) it runs playMusic, which loads
			// contentSelected from scratch.
			btPlay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// $ set tombol playbutton sesuai dengan posisi state
					// $ jika playbutton di klik, ganti dengan pause
					// $ jika playbutton di klik ke 2x posisi pause play lagi

					//play the proper conditions to suit
					if (state  == STATE_PLAY) {
						try {
							mp.pause();
							state = STATE_PAUSE;
							btPlay.setImageResource(R.drawable.bt_playmusic);
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
					} else if (state  == STATE_PAUSE) {
						try {
							mp.start();
							state = STATE_PLAY;
							btPlay.setImageResource(R.drawable.bt_pausemusic);
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
					} else {
						playMusic();
					}
				}
			});

			btNext.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					//button for next sound
					//  $ ketika click btnext musiknya skip ke next music
					if (contentPosition < sizeContent - 1) {
						if (state == STATE_PLAY || state == STATE_PAUSE) {
							try {
								mp.stop();
								state = STATE_STOP;
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
						}
						contentPosition++;
						playByPositionContent(contentPosition);
					} else {
						//this is the last song, start again from the first one
						Toast.makeText(getApplicationContext(), getString(R.string.msgplayer_nonext), Toast.LENGTH_SHORT).show();
						// Next wraps around at the end, so with 5 items, position 4 goes to 0.
						contentPosition = 0;
						playByPositionContent(0);
					}
				}
			});

			btShuffle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Enabling shuffle clears repeat and resets the repeat button image, so
					// onCompletion picks a random track.
					if (isShuffle) {
						isShuffle = false;
						Toast.makeText(getApplicationContext(), getString(R.string.msgplayer_repeatOFF), Toast.LENGTH_SHORT).show();
						btShuffle.setImageResource(R.drawable.bt_shufflemusic);
					} else{
						isShuffle = true;
						Toast.makeText(getApplicationContext(), getString(R.string.msgplayer_suffleON), Toast.LENGTH_SHORT).show();
						isRepeat = false;
						btShuffle.setImageResource(R.drawable.bt_shufflemusic_focused);
						btRepeat.setImageResource(R.drawable.bt_repeatmusic);
					}
				}
			});
		} else {
			linearMusicPlayer.setVisibility(View.GONE);
		}

		musicCurrDurationLabel = findViewById(R.id.musicCurrDurationLabel);
		musicTotalDurationLabel = findViewById(R.id.musicTotalDurationLabel);
		// The labels and seek bar are looked up for every content type, so both labels start at
		// 0:00 even without a player.
		seekBarPlayer = findViewById(R.id.playerProgressBar);

		musicCurrDurationLabel.setText("0:00");
		musicTotalDurationLabel.setText("0:00");

		/*
		* pengaturan webview untuk menampilkan content,
		*/
		webviewLayout = findViewById(R.id.webviewLayout);
		// The WebView is built in code and added to webviewLayout so that destroyWebView can
		// detach and destroy it when the screen closes.
		webViewContent = new WebView(getApplicationContext());
		webViewContent.setWebViewClient(new WebViewClient());
		webViewContent.getSettings().setDefaultTextEncodingName("utf-8");
		webViewContent.resumeTimers();

		webViewContent.getSettings().setJavaScriptEnabled(true);
		webViewContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webViewContent.getSettings().setBuiltInZoomControls(false); //false disable
		webViewContent.getSettings().setAllowFileAccess(true);

		LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		webviewLayout.addView(webViewContent, mParam);

		//Load from assets or from url
		if (Constant.HTML_TYPE == 0) {
			// With HTML_TYPE 0, a relative path is resolved against the fixed remote base;
			// otherwise it is resolved against the app assets. A path starting with "http" is used
			// unchanged in both modes.
			if (!pathContent.startsWith("http")) {
				pathURL = "http://media-host.example/yourwebviewmp3online3/"
						+ pathContent;
			} else {
				pathURL = pathContent;
			}
		} else {
			if (!pathContent.startsWith("http")) {
				pathURL = "file:///android_asset/" + pathContent;
			} else {
				pathURL = pathContent;
			}
		}

		// Cache, history and cookies are cleared before loading, so the page is not served from a
		// previous visit.
		webViewContent.clearCache(true);
		webViewContent.clearHistory();
		Utilities.clearCookies(this);
		webViewContent.loadUrl(pathURL);



		// Requesting focus on press and release lets inputs in the page take keyboard input;
		// returning false leaves normal touch handling to the WebView.
		webViewContent.setOnTouchListener(new View.OnTouchListener() { //follow focus
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;
				}
				return false;
			}
		});



		ivIconContent = findViewById(R.id.ivIconContent);


		// Autoplay comes last because playMusic uses ivIconContent, btPlay and the seek bar, which
		// are only bound above.
		if (contentType.equals(Constant.CONTENTTYPE_MP3)) {
			playMusic();
		}
	}

	/**
	 * Loads the item's remote image through Glide with disk and memory caching off, then draws it
	 * as a circle. A null image URL falls back to the bundled resIcon.
	 */
	private void loadImageContent() {
		//load image from list icon
		contentImage = contentSelected.getContentImange();
		if (contentImage != null) {

			Glide.with(this).load(contentImage).asBitmap()
					.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
					.into(new BitmapImageViewTarget(ivIconContent) {
						@Override
						protected void setResource(Bitmap resource) {
							RoundedBitmapDrawable circularBitmapDrawable =
									RoundedBitmapDrawableFactory.create(getResources(), resource);
							circularBitmapDrawable.setCircular(true);
							ivIconContent.setImageDrawable(circularBitmapDrawable);
						}
					});
		} else {
			ivIconContent.setImageResource(resIcon);
		}
	}

	/**
	 * Resets and prepares the player for contentSelected, then starts it. prepare() runs
	 * synchronously, so a remote stream blocks the UI thread until it is buffered. The state is
	 * only set to playing once the player has started.
	 */
	private void playMusic() {
		// The icon is swapped first, so it follows the new item even when the audio fails to load.
		loadImageContent();

		String path = contentSelected.getPathMp3();
		try {
			// sets the data source to file pointed by 'path'

			state = STATE_STOP;
			// reset returns the player to idle, so a new data source can be set whether the last
			// track played, stopped or failed. Setting state to STOP first means any exception
			// below leaves it STOP.
			mp.reset();
			if (Constant.HTML_TYPE == 1) {
				if (!path.startsWith("http")) {
					// An asset is read through a file descriptor with its start offset and length,
					// because it sits inside the app package. The descriptor is closed once the
					// source is set.
					AssetFileDescriptor afd = getAssets().openFd(path);
					mp.setDataSource(afd.getFileDescriptor(),
							afd.getStartOffset(), afd.getLength());
					afd.close();
				} else {
					mp.setDataSource(path);
				}
			} else {
				// In remote mode a relative audio path gets the same base prefix as the pages.
				if (!path.startsWith("http")) {
					path = "http://media-host.example/yourwebviewmp3online3/"
							+ path;
				}
				mp.setDataSource(path);
			}
			mp.prepare();
			mp.start();
			state = STATE_PLAY;
			toolbar.setTitle(contentSelected.getName());

			// Changing button image to pause button
			btPlay.setImageResource(R.drawable.pause);

			// set Progress bar values
			seekBarPlayer.setProgress(0);
			// Progress is a 0..100 percentage, which the timer task computes from the position and
			// duration.
			seekBarPlayer.setMax(100);

			// Updating progress bar
			updateSeekBarPlayer();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// A track that could not be played leaves the player stopped, so play tries it again.
		if (state == STATE_STOP) {
			btPlay.setImageResource(R.drawable.bt_playmusic);
			Toast.makeText(getApplicationContext(), getString(R.string.msgplayer_error), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		// Repeat replays contentSelected and leaves contentPosition unchanged.
		if (isRepeat) {
			playMusic();
		} else if (isShuffle) {
			Random r = new Random();
			// A uniform index in 0..size-1 that may pick the track just played; next and prev then
			// count from it.
			contentPosition = r.nextInt(listAllContent.size());
			playByPositionContent(contentPosition);
		} else {
			// Plays in order and wraps to the first item after the last; for example, with 4
			// items, position 3 continues at 0.
			if (contentPosition < (listAllContent.size() - 1)) {
				playByPositionContent(++contentPosition);
			} else {
				// play first song
				contentPosition = 0;
				playByPositionContent(0);
			}
		}
	}

	/**
	 * Switches the audio, the page and the favourite star to the item at pos; pos must lie in
	 * 0..size-1.
	 */
	private void playByPositionContent(int pos) {
		contentSelected = listAllContent.get(pos);
		titleContent = contentSelected.getName();
		pathContent = contentSelected.getPath();

		// Resolves the page the same way onCreate does: an "http" path is used as is, otherwise
		// the remote base or the asset folder is chosen by HTML_TYPE.
		if (pathContent.startsWith("http")) {
			pathURL = pathContent;
		} else if (Constant.HTML_TYPE == 0) {
			pathURL = "http://media-host.example/yourwebviewmp3online3/"
					+ pathContent;
		} else {
			pathURL = "file:///android_asset/" + pathContent;
		}
		// After the audio and page switch, FirstFav sets the star for the new title.
		playMusic();
		webViewContent.loadUrl(pathURL);
		FirstFav();
	}




	/**
	 * Update timer on seekbar
	 * */
	public void updateSeekBarPlayer() {
		// update timer progress again, keeping a single timer running across track changes
		mHandler.removeCallbacks(jobTimerTask);
		// Removing any pending run first keeps a single timer chain running, even when playMusic
		// is called on every track change.
		mHandler.postDelayed(jobTimerTask, 100);
	}

	private Runnable jobTimerTask = new Runnable() {
		public void run() {
			// Each tick reads the duration and position from mp, formats them through Utilities,
			// sets the seek bar percentage and reposts itself. It stops only when removeCallbacks
			// is called.
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();

			// Displaying Total Duration time
			musicTotalDurationLabel.setText(utility.convertMilliSecondsToTimer(totalDuration));
			// Displaying time completed playing
			musicCurrDurationLabel.setText(utility.convertMilliSecondsToTimer(currentDuration));

			// Updating progress bar
			int progress = utility.getProgressPercentage(currentDuration, totalDuration);
			seekBarPlayer.setProgress(progress);

			// Running this thread after 100 milliseconds
			mHandler.postDelayed(this, 100);
		}
	};

	final Handler myHandler = new Handler();

	/**
	 * Linear search by name that returns the first match. Duplicate titles resolve to the earliest
	 * entry, and no match returns 0.
	 */
	private int getCurrentPosition(String cTitle) {
		int position = 0;

		for (int i = 0; i < listAllContent.size(); i++) {
			if (listAllContent.get(i).getName().equals(cTitle)) {
				position = i;
				break;
			}
		}
		return position;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_detail, menu);
		// The menu is kept so the favourite methods can change the icon of item 0.
		this.menu = menu;
		FirstFav();
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Detaches the WebView, blanks and pauses it, then destroys it and nulls the field. It runs
	 * from onDestroy after the player is released.
	 */
	public void destroyWebView() {
		webviewLayout.removeAllViews();
		webViewContent.clearHistory();
		webViewContent.clearCache(true);
		webViewContent.loadUrl("about:blank");
		webViewContent.onPause();
		webViewContent.removeAllViews();
		webViewContent.destroyDrawingCache();
		webViewContent.pauseTimers();
		webViewContent.destroy();
		webViewContent = null;
	}

	/**
	 * Whichever way the screen goes (back, up or the system, e.g. on rotation), its player, timer
	 * and WebView are released.
	 */
	@Override
	protected void onDestroy() {
		// mp is null for non-MP3 items, or after eraseAll has already released it.
		if (mp != null) {
			mp.release();
			mp = null;
			mHandler.removeCallbacks(jobTimerTask);
		}
		destroyWebView();
		super.onDestroy();
	}

	/**
	 * Trigger on Back pressed for the first WebView / device
	 */

	@Override
	public void onBackPressed() {
		// Back goes through eraseAll, so the player and cookies are released before the screen
		// finishes.
		eraseAll();
	}
	/**
	 * Erase all elements and finish
	 */
	private void eraseAll() {
		try {
			// WebView.onPause is called through reflection; any failure is only printed, so the
			// player release and finish still run.
			Class.forName("android.webkit.WebView")
					.getMethod("onPause", (Class[]) null)
					.invoke(webViewContent, (Object[]) null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		if (mp != null) {
			mp.reset();
			mp.release();
			mp = null;
			mHandler.removeCallbacks(jobTimerTask);
		}
		Utilities.clearCookies(this);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			eraseAll();
			return true;
		case R.id.menu_fav:
			// The favourite toggle is keyed on the title of the entry shown, which next and prev
			// keep in step with contentSelected.
			List<ContentEntity> isExist = db.getFavRow(titleContent);
			// With no stored row the item is added; otherwise it is removed only when the first
			// row's name equals the current title.
			if (isExist.size() == 0) {
				AddtoFav();
			} else {
				if (isExist.get(0).getName().equals(titleContent)) {
					RemoveFav();

				}
			}
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}


	public void AddtoFav(){
		db.AddtoFavorite(contentSelected);
		Toast.makeText(getApplicationContext(), "Added to Favorite", Toast.LENGTH_SHORT).show();
		// The icon of menu item 0 shows the favourite state: fav_hover when stored, fav when not.
		menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
	}

	public void RemoveFav() {
		db.RemoveFav(titleContent);
		Toast.makeText(getApplicationContext(), "Removed from Favorite", Toast.LENGTH_SHORT).show();
		menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));

	}

	/**
	 * Sets the star from the database without changing what is stored; it is called on menu
	 * creation and after each track change.
	 */
	public void FirstFav() {
		List<ContentEntity> isExist = db.getFavRow(titleContent);
		if (isExist.size() == 0) {
			menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
		}else{
			if (isExist.get(0).getName().equals(titleContent)) {
				menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
			}
		}
	}


	/* Player Implementation */

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// The timer stops while the thumb is dragged, so ticks do not move it under the finger.
		mHandler.removeCallbacks(jobTimerTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		mHandler.removeCallbacks(jobTimerTask);
		// progressToTimer turns the 0..100 thumb position back into a time in the track for
		// seekTo; the timer restarts afterwards.
		int totalDuration = mp.getDuration();
		int currentPosition = utility.progressToTimer(seekBar.getProgress(),
				totalDuration);

		// forward or backward to certain seconds
		mp.seekTo(currentPosition);

		// update timer progress again
		updateSeekBarPlayer();
	}



}
