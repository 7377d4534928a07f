/*
 * Keeps one current code in the shared instance, and each createBitmap call replaces it before
 * drawing it onto a new bitmap. Input must be compared with getCode only after the latest
 * createBitmap, because a second screen calling it changes the answer for the first.
 */
package com.example.enjoyor.util;

import java.util.Random;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 图片验证码：createBitmap() 每次生成新的随机验证码并画成带干扰线和噪点的图片，
 * getCode() 返回当前的验证码文字。注册和找回密码两个页面共用这一个实例。
 */
public class Code {
	/**
	 * 31 symbols; the digits 0 and 1 and the letters i, l and o are not among them.
	 */
	private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyz".toCharArray();
	private static final int CODE_LENGTH = 4;
	private static final int WIDTH = 180;
	private static final int HEIGHT = 60;
	private static final int LINE_NUMBER = 4;
	private static final int POINT_NUMBER = 60;

	private static Code bmpCode;

	private final Random random = new Random();
	private String code = "";

	public static synchronized Code getInstance() {
		if (bmpCode == null) {
			bmpCode = new Code();
		}
		return bmpCode;
	}

	/**
	 * 生成新的验证码并返回它的图片。
	 */
	public Bitmap createBitmap() {
		code = createCode();
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(238, 238, 238));
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(HEIGHT * 0.6f);
		paint.setFakeBoldText(true);
		// Splits the 180-pixel width into five columns of 36. Character i starts at 18 + 36*i plus
		// up to 17 pixels of jitter, so the fourth starts at most at 143. Baselines fall between
		// 39 and 50 and the skew between -0.5 and 0.5.
		int step = WIDTH / (CODE_LENGTH + 1);
		for (int i = 0; i < CODE_LENGTH; i++) {
			paint.setColor(randomColor());
			paint.setTextSkewX((random.nextInt(11) - 5) / 10f);
			float x = step / 2f + step * i + random.nextInt(step / 2);
			float y = HEIGHT * 0.65f + random.nextInt(HEIGHT / 5);
			canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
		}
		paint.setTextSkewX(0);
		paint.setStrokeWidth(2);
		for (int i = 0; i < LINE_NUMBER; i++) {
			paint.setColor(randomColor());
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
					random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
		}
		for (int i = 0; i < POINT_NUMBER; i++) {
			paint.setColor(randomColor());
			canvas.drawPoint(random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

	/**
	 * 当前图片上的验证码。
	 */
	public String getCode() {
		return code;
	}

	private String createCode() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < CODE_LENGTH; i++) {
			builder.append(CHARS[random.nextInt(CHARS.length)]);
		}
		return builder.toString();
	}

	private int randomColor() {
		// Each channel stays below 160, so every character, line and dot is darker than the 238
		// grey background.
		return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
	}
}
