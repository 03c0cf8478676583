/*
 * Shows a captcha check for the phone number passed in the intent before moving on to password
 * recovery. On create it requests a session id over OkHttp, and showRequest parses it and loads
 * the captcha image from a URL built from that session id and the timestamp set by time(). Tapping
 * the image fetches a new session and a new image. The submit button sends the session id and the
 * typed code through NetService.getmess, and Chenk parses the reply, opening ForgetPwdActivity
 * with the phone when the code is "200". While zjavabean is null, the submit step requests a
 * session instead of verifying.
 */
package com.talveza.artifact.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talveza.artifact.R;
import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.net.NetService;
import com.talveza.artifact.login.model.YanZjavabean;
import com.talveza.artifact.login.model.Zjavabean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ZhaoActivity extends Activity implements View.OnClickListener {
    private EditText edt;
    private ImageView img;
    private Button btn;
    private ImageView back;
    /**
     * A millisecond timestamp string set once in onCreate and sent as timeSP. Every captcha reload
     * reuses it.
     */
    private String time;
    private TextView phone_zh;
    private String phone = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zhao_pwd);

        intview();
        presenter();
        time();
    }

    private void intview() {
        edt=findViewById(R.id.pwd_edt_login);
        img=findViewById(R.id.pwd_check_box);
        btn=findViewById(R.id.login_btn);
        phone_zh=findViewById(R.id.phone_tv_zh);
        back=findViewById(R.id.iv_back);
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so phone can end up null.
            phone = intent.getStringExtra("phone");
        }
        phone_zh.setText(phone);
        btn.setOnClickListener(this);
        // Tapping the captcha image requests a new session id, which leads to a new image.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showRequest(final String request) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Only responses containing "sessionId" are parsed; any other reply leaves the
                // image as it is.
                if (request.indexOf("sessionId")!=-1) {
                        Gson gson=new Gson();
                        zjavabean = gson.fromJson(request, Zjavabean.class);
                        zjavabean.toString();
                        // For example, sessionId "abc" and time "123" give root +
                        // "/hykweb/AuthCode?sessionId=abc&timeSP=123".
                        final String url=ServiceConfig.getRootUrl()+"/hykweb/AuthCode?sessionId="+zjavabean.sessionId+"&timeSP="+time;
                        Glide.with(ZhaoActivity.this).load(url).into(img);
                }
            }
        });
    }
    /**
     * Builds a new OkHttpClient and sends a GET for a session id. On failure it only logs, so no
     * captcha image appears.
     */
    private void presenter() {

        String url=ServiceConfig.getRootUrl()+"/hykweb/getSessionIdCode";
        OkHttpClient client=new OkHttpClient();
        Request request=new Request.Builder().url(url).get().build();
        Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's background thread, then handed to the UI thread
                // because the views may only be touched there.
                final String string = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRequest(string);
                    }
                });
            }
        });
    }
    private void time() {
        long time= System.currentTimeMillis()/1000;
        String str=String.valueOf(time);
        // Only the millisecond value is stored in the field.
        long timemis=System.currentTimeMillis();
        this.time=String.valueOf(timemis);
        Log.e("TAG", this.time );
    }
    private Zjavabean zjavabean;
    private String str;
    private String trim;
    @Override
    public void onClick(View v) {
        trim = edt.getText().toString().trim();
        // Empty or whitespace-only input only shows a prompt.
        if (TextUtils.isEmpty(trim)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (zjavabean == null) {
            presenter();
        } else {
            Log.e("TAG_myy",trim);
            // Builds a new Retrofit client on each submit, with a Gson converter, on the same root
            // URL as the session request.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServiceConfig.getRootUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            NetService userService1 = retrofit.create(NetService.class);
            retrofit2.Call<Object> call = userService1.getmess(zjavabean.sessionId, trim);
            call.enqueue(new retrofit2.Callback<Object>() {
                @Override
                public void onResponse(retrofit2.Call<Object> call, final retrofit2.Response<Object> response) {
                    // A missing body shows a retry toast and stops, so Chenk is never called with
                    // null.
                    if (response.body() == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ZhaoActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }
                    // The converted body is turned into a string with toString and re-parsed by
                    // Chenk.
                    final String body = response.body().toString();
                    Log.e("TAG_myy", body);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Chenk(body);
                        }
                    });
                }

                @Override
                public void onFailure(retrofit2.Call<Object> call, Throwable t) {

                }
            });
        }
    }

    public void Chenk(final String body) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                YanZjavabean yanZjavabean = gson.fromJson(body, YanZjavabean.class);
                Log.e("TAG_myy",yanZjavabean.toString());
                // The code is compared as the string "200".
                if (yanZjavabean.code.equals("200")) {
                    Toast.makeText(ZhaoActivity.this, "跳转短信注册页面", Toast.LENGTH_SHORT).show();
                    Map<String,Object> map=new HashMap<>();
                    // The phone, which may be null, is passed on under the key "phone".
                    map.put("phone",phone);
                    UIManager.switcher(ZhaoActivity.this,map,ForgetPwdActivity.class);
                } else {
                    Toast.makeText(ZhaoActivity.this, "验证码错误，请重新输入", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
