/*
 * Walks SuggestActivity with a new logged-in user: a submit with no text is refused with a toast,
 * a 2×2 PNG is picked through ACTION_GET_CONTENT and shown, then the text is submitted. The check
 * then reads StubServerRule's server, which must hold one more suggestion with the user's phone,
 * the text and an image whose stored bytes equal the PNG.
 */
package com.talveza.artifact.mine.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.Content;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

/** The suggestion screen a web page opens (pageAct=5): a picture is uploaded, then the text is sent with it. */
@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void sendsSuggestionWithPicture() throws Exception {
        Accounts.User user = StubServerRule.newUser();
        BaseApplication.getInstance().setUserId(user.getToken());
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        // The server's state carries over between tests of the class, so the count taken now is
        // the index the new suggestion must get.
        int sent = server.get().content.suggestions().size();

        suggest.findViewById(R.id.suggest_btn).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        suggest.findViewById(R.id.suggest_img).performClick();
        Intent pick = shadowOf(suggest).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/1");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A real PNG of a 2×2 bitmap, so the bytes the server stores can be compared exactly with
        // these.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] png = out.toByteArray();
        // registerInputStream lets the content resolver open the picked URI and read these bytes;
        // without it the URI has nothing behind it.
        shadowOf(suggest.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png));
        shadowOf(suggest).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        ImageView img = suggest.findViewById(R.id.suggest_img);
        StubServerRule.waitUntil(() -> img.getDrawable() != null);

        ((EditText) suggest.findViewById(R.id.suggest_edt)).setText("充值到账能再快一点吗");
        shadowOf(Looper.getMainLooper()).idle();
        suggest.findViewById(R.id.suggest_btn).performClick();
        // The screen finishes after a successful send, so finishing is the signal that the request
        // was answered.
        StubServerRule.waitUntil(suggest::isFinishing);
        List<Content.Suggestion> all = server.get().content.suggestions();
        assertEquals(sent + 1, all.size());
        Content.Suggestion last = all.get(sent);
        assertEquals(user.phone, last.phone);
        assertEquals("充值到账能再快一点吗", last.content);
        // upload(imgUrl) gives the bytes the server received under that URL, which must match the
        // picked PNG byte for byte.
        assertArrayEquals(png, server.get().content.upload(last.imgUrl));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
