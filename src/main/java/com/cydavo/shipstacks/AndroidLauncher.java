/*
 * Hosts the game on Android and implements its ShareListener for sharing the player's record on
 * VK. onCreate starts libGDX with a Main that keeps this activity as its listener. loginVk opens
 * the VK login, and onActivityResult, on success, draws a record image, uploads it as a wall photo
 * and passes it to makePost, which posts it and grants a reward. onBackPressed steps back through
 * pause and upgrade screens by changing the static Main, Upgrades and UI flags that the game loop
 * reads. toast lets callbacks on any thread show short messages.
 */
package com.cydavo.shipstacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.cydavo.shipstacks.controls.MainControl;
import com.cydavo.shipstacks.cores.Handler;
import com.cydavo.shipstacks.cores.UI;
import com.cydavo.shipstacks.cores.Upgrades;
import com.cydavo.shipstacks.utils.ShareListener;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKAttachments;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.model.VKWallPostResult;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;

import java.io.IOException;
import java.io.InputStream;

public class AndroidLauncher extends AndroidApplication implements ShareListener{



	/**
	 * Kept so the anonymous Runnable in toast can hand the activity to Toast.makeText.
	 */
	final AndroidLauncher context = this;

	/**
	 * Permissions requested at login: the share path uploads a photo and then posts on the wall.
	 */
	String[] scope = new String[] {
			"wall",
			"photos"
	};

	@Override
	@SuppressWarnings ("deprecation")
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// The launcher itself becomes the game's ShareListener, so game code reaches loginVk
		// through Main.shareListener.
		initialize(new Main(this), config);
		MainControl.keys=false;
	}

	@Override
	public void loginVk() {
		// The login outcome arrives later through onActivityResult, not as a return value.
		VKSdk.login(this, scope);
	}
	@Override
	public void openGroupVK() {
	}




	 @Override
	 public void onBackPressed() {
				if (Main.PAUSE) {
					// Each PAUSE_DSPL value decides one step back. 0 closes the pause and resumes
					// the sounds paused below. 1, 2 and 8 return to 0, and 9 to 11 return to 8. 7
					// closes the pause. 3 closes it outside a game and returns to 0 inside one.
					// Values not listed are left unchanged.
					switch (Main.PAUSE_DSPL) {
						case 0:
							Main.PAUSE=false;
							Main.prepareLas.resume();
							Main.explosion.resume();
							Main.ct.resume();
							Main.cs.resume();
							Main.bls1.resume();
							Main.bls2.resume();
							break;
						case 1:
							Main.PAUSE_DSPL=0;
							break;
						case 2:
							Main.PAUSE_DSPL=0;
							break;
						case 7:
							Main.PAUSE=false;
							break;
						case 3:
							if (!Main.GAME) {
								Main.PAUSE = false;
							} else {
								Main.PAUSE_DSPL = 0;
							}
							break;
						case 8:
							Main.PAUSE_DSPL=0;
							break;
						case 9:
							Main.PAUSE_DSPL = 8;
							break;
						case 10:
							Main.PAUSE_DSPL = 8;
							break;
						case 11:
							Main.PAUSE_DSPL = 8;
							break;

						case 12:
							// Inside screen 12, an open info panel closes first. Upgrade
							// sub-screens 1 and 3 to 6 return to 0, and from 0 the whole pause
							// closes.
							switch (Upgrades.UPGRD_DISPL) {
								case 0:
									if (Upgrades.UPGRD_SHINFO) {
										Upgrades.UPGRD_SHINFO = false;
									} else {
										Main.PAUSE = false;
										Main.PAUSE_DSPL = 0;
									}
									break;
								case 1:
									Upgrades.UPGRD_DISPL = 0;
									break;
								case 3:
									Upgrades.UPGRD_DISPL = 0;
									break;
								case 4:
									Upgrades.UPGRD_DISPL = 0;
									break;
								case 5:
									Upgrades.UPGRD_DISPL = 0;
									break;
								case 6:
									Upgrades.UPGRD_DISPL = 0;
									break;
							}
							break;
					}
				} else {
					// Outside a game, an open UI window closes before the pause screen 7 is
					// opened.
					if (!Main.GAME) {
						if (UI.SHOW_WINDOW) {
							UI.SHOW_WINDOW = false;
						} else {
							Main.PAUSE = true;
							Main.PAUSE_DSPL = 7;
						}
					} else {
							// In a game, back only pauses once Handler.ticks exceeds 80. The
							// engine and laser music are stopped, while the other sounds are
							// paused so that case 0 can resume them.
							if (Handler.ticks > 80) {
								Main.PAUSE = true;
								Main.PAUSE_DSPL = 0;
								Main.prepareLas.pause();
								Main.explosion.pause();
								Main.ct.pause();
								Main.cs.pause();
								Main.bls1.pause();
								Main.bls2.pause();
								Main.engineS.stop();
								Main.slaser.stop();
							}
					}
				}
		}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// VKSdk handles results that belong to its login. super only receives results that
		// VKSdk.onActivityResult reports as not handled.
		if(!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
			@Override
			public void onResult(VKAccessToken res) {
				try {

					// Builds an 880x449 share image: the asset background, a heading, and the
					// record centered under it.
					final Bitmap photo = Bitmap.createBitmap(880, 449, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(photo);
					Paint paint = new Paint();
					paint.setFlags(Paint.ANTI_ALIAS_FLAG);
					Bitmap backImage = null;
					try {

						InputStream is = getAssets().open("backRecord.png");
						backImage = BitmapFactory.decodeStream(is);
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					canvas.drawBitmap(backImage, 0, 0, paint);

					paint.setColor(Color.parseColor("#d98c41"));

					paint.setTextSize(72);

					Typeface typeface = Typeface.createFromAsset(getAssets(), "8651.ttf");
					paint.setTypeface(typeface);

					canvas.drawText("МОЙ РЕКОРД", 182, 208, paint);
					String recText=""+Handler.RECORD;
					Rect bounds = new Rect();
					paint.getTextBounds(recText,0,recText.length(),bounds);

					// Centers the record by its measured width: a number 200 px wide starts at
					// (880 - 200) / 2 = 340.
					canvas.drawText(recText, (880 - bounds.width())/2, 290, paint);

					// Uploads the bitmap as a JPEG at quality 1.0 for the logged-in user, with
					// group id 0. The first photo in the response is then attached to the wall
					// post.
					VKRequest request = VKApi.uploadWallPhotoRequest(new VKUploadImage(photo, VKImageParameters.jpgImage(1.f)), 0, Integer.parseInt(res.userId));
					request.executeWithListener(new VKRequest.VKRequestListener() {
						@Override
						public void onComplete(VKResponse response) {
							// The bitmap is freed once the upload has completed, before the post
							// is made.
							photo.recycle();
							final VKApiPhoto photoModel = ((VKPhotoArray) response.parsedModel).get(0);
							makePost(new VKAttachments(photoModel), "Попробуй набрать больше !!! #ShipStacks (https://play.google.com/store/apps/details?id=com.cydavo.shipstacks.android)", Integer.parseInt(res.userId));
						}

						@Override
						public void onError(VKError error) {
							toast("Вы не смогли поделиться");
						}

					});
				}catch (Exception e){e.printStackTrace();};
			}
			@Override
			public void onError(VKError error) {
				toast("Вы не смогли поделиться");
			}
		}))
		super.onActivityResult(requestCode, resultCode, data);
	}



	public void toast(final String txt){
		// Posts the toast through the activity's handler so that VK listeners and game code can
		// call this method.
		handler.post(new Runnable() {
			public void run()
			{
				Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void makePost(VKAttachments attachments, String message, int resource) {
		// Posts on the wall of the owner given by resource, which is the user id here. Only a
		// successful post calls Handler.addPatdesatUranes and shows the success toast.
		final VKRequest post = VKApi.wall().post(VKParameters.from("owner_id", resource, "attachments", attachments, "message",message));
		post.setModelClass(VKWallPostResult.class);
		post.executeWithListener(new VKRequest.VKRequestListener() {
			@Override
			public void onComplete(VKResponse response) {
				Handler.addPatdesatUranes();
				toast("Успешно =) Вы получили 50 урана");
			}

			@Override
			public void onError(VKError error) {
				toast("Вы не смогли поделиться");
			}
		});
	}


}
