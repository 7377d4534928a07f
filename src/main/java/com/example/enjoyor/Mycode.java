/*
 * Fetches the signed-in user's code from the server and shows it as text, a CODE_128 barcode and a
 * QR image. onCreate reads the session and user id from the private "session" preferences and
 * posts them as JSON to Http_util.GetMyMr through the queue from Request_into. The reply's
 * "status" string then drives the view: "0" only shows a toast prompt, and any other value is the
 * code itself, passed to CreateOneDCode and EncodingHandler.createQRCode.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.zxing.encoding.EncodingHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Mycode extends Activity {
	
	ImageView tiaoxing,erwei;
	private View common_back;
	private TextView code_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mycode);
		
		tiaoxing=(ImageView) findViewById(R.id.tiaoxing);
		common_back=findViewById(R.id.common_back);
		erwei=(ImageView) findViewById(R.id.erwei);
		code_text=(TextView) findViewById(R.id.code_text);
		
		// Missing keys read as empty strings, so the request is sent even when nothing is stored.
		SharedPreferences settings = getSharedPreferences("session", Context.MODE_PRIVATE);
		String session = settings.getString("session", "");
		String ures_r = settings.getString("ures_id",""); 

		Map<String, String> map = new HashMap<String, String>();
	
		map.put("session", session);
		map.put("User_ID", ures_r);
		
		common_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
		JSONObject jsonObject=new JSONObject(map);
		
		JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, Http_util.GetMyMr, jsonObject, 
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e("wokao",response.toString());
						Bitmap barCodeBitmap = null;
						Bitmap qrCodeBitmap= null;
						String	code = null;
						try {
							code = response.getString("status");
						} catch (JSONException e2) {
							// A reply without a status has no code: nothing is shown.
							e2.printStackTrace();
							return;
						}
						// The status value doubles as the code: only "0" means none exists yet,
						// and every other string is rendered.
						if (code.equals("0")) {
							
							Toast.makeText(Mycode.this, "请填写个人信息后生成病例号", 1000).show();
							
						}else {
							code_text.setText(code);
							try {
								// If encoding throws, the bitmap stays null and
								// setImageBitmap(null) leaves the image view empty.
								barCodeBitmap=CreateOneDCode(code);
							} catch (WriterException e1) {
								e1.printStackTrace();
							}
							tiaoxing.setImageBitmap(barCodeBitmap);
							try {
								qrCodeBitmap = EncodingHandler.createQRCode(code, 450);
							} catch (WriterException e) {
								e.printStackTrace();
							}
							erwei.setImageBitmap(qrCodeBitmap);
						}
						
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
				});
		Request_into.into(Mycode.this).add(jsonObjectRequest);
	}
/**
 * 生成一维码
 * @throws WriterException 
 */
public Bitmap CreateOneDCode(String barcode) throws WriterException  
{  
    // 生成一维条码,编码时指定大小
    BitMatrix matrix = new MultiFormatWriter().encode(barcode,  
            BarcodeFormat.CODE_128, 700, 200);  
    // Width and height are read back from the matrix instead of reusing 700 and 200, because the
    // pixel array and the bitmap must match the matrix size exactly.
    int width = matrix.getWidth();  
    int height = matrix.getHeight();  
    // 二维矩阵转为一维像素数组,也就是一直横着排了  
    int[] pixels = new int[width * height]; 
    
    for (int y = 0; y < height; y++) {  
        for (int x = 0; x < width; x++) {  
            if (matrix.get(x, y)) {
                // Row-major index: with width 700, cell x=3, y=2 lands at 2*700+3 = 1403. Unset
                // cells keep 0, which in ARGB is fully transparent, not white.
                pixels[y * width + x] = 0xff000000;  
            }  
              
        }  
    }  
  
    Bitmap bitmap = Bitmap.createBitmap(width, height,  
            Bitmap.Config.ARGB_8888);  
    // A stride of width means each row of the array starts width entries after the previous one.
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);  
    return bitmap;  

}  

}
