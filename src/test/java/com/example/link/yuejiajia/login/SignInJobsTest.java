/*
 * Walks the sign-in screens against the backend. Choosing a city and then an estate stores the
 * estate through SpUtils. Registering with an SMS code read from the backend logs the new user in,
 * and logging in stores user_id, flats_id and room. The forgotten-password flow changes which
 * password is accepted. Later tests trigger the phone, estate and credential checks and match the
 * toast each one shows.
 */
package com.example.link.yuejiajia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.example.link.yuejiajia.JobTestSupport;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.app.BaseApplication;
import com.example.link.yuejiajia.e.SpUtils;
import com.example.link.yuejiajia.home.activity.MainActivity;
import com.example.link.yuejiajia.login.activity.ForgetActivity;
import com.example.link.yuejiajia.login.activity.LoginActivity;
import com.example.link.yuejiajia.login.activity.SelectCityActivity;
import com.example.link.yuejiajia.login.activity.SelectEstateActivity;


import org.junit.Test;
import org.robolectric.Shadows;

/** Estate pick and search, register, log in and forgotten password, driven from their screens against the stand-in backend, then their error paths. */
public class SignInJobsTest extends JobTestSupport {

    /**
     * SpUtils reads and writes through this context: tests set flats_id before login and read
     * user_id after it.
     */
    private final Context context = BaseApplication.getContext();



    private static void tapRow(Activity a, int count) {
        RecyclerView list = a.findViewById(R.id.selece_city_rv);
        // Waits until both the adapter count and the laid-out children reach count, so
        // getChildAt(count - 1) exists. The last row is tapped, for example the second city when
        // count is 2.
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        list.getChildAt(count - 1).performClick();
    }

    private void sendCode(Activity a, String mobile) {
        type(a, R.id.phone, mobile);
        click(a, R.id.sendcode);
        // Waits for the success toast before the caller reads the code from the backend.
        waitForToast("发送成功");
    }

    private static void submit(Activity login, String mobile, String password) {
        type(login, R.id.phone, mobile);
        type(login, R.id.password, password);
        click(login, R.id.login);
    }

    @Test
    public void pickCityThenEstate() {
        RegisterActivity register = open(RegisterActivity.class, null);
        click(register, R.id.address_layout);
        SelectCityActivity city = open(SelectCityActivity.class, started(register));
        tapRow(city, 2);
        SelectEstateActivity estate = open(SelectEstateActivity.class, started(city));
        tapRow(estate, 1);
        assertEquals("东湖花园", text(register, R.id.address));
        assertEquals(3, SpUtils.getInt(context, "flats_id"));
        assertEquals("东湖花园", SpUtils.getString(context, "flats_name"));
        // Picking the estate returns through both pickers: both finish, and the register screen
        // shows the name with flats_id 3 stored.
        assertTrue(city.isFinishing() && estate.isFinishing());
    }

    @Test
    public void searchEstates() {
        SelectEstateActivity estate = open(SelectEstateActivity.class, new Intent(context, SelectEstateActivity.class).putExtra("flats_name", "杭州市"));
        RecyclerView list = estate.findViewById(R.id.selece_city_rv);
        waitFor("estates", () -> list.getAdapter().getItemCount() == 2);
        EditText search = estate.findViewById(R.id.search);
        // The search runs on Enter. The field is therefore focused, and an Enter key is dispatched
        // after the text is set.
        Shadows.shadowOf(estate).setCurrentFocus(search);
        search.setText("翠苑");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("search", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("翠苑一区", text(estate, R.id.city));
    }

    @Test
    public void registerThenLoggedIn() {
        // Registration needs a chosen estate. flats_id 2 is stored beforehand and is checked to be
        // unchanged afterwards.
        SpUtils.put(context, "flats_id", 2);
        LoginActivity login = open(LoginActivity.class, null);
        RegisterActivity register = open(RegisterActivity.class, null);
        sendCode(register, "13900000009");
        // While the countdown runs, the send button is disabled and its label ends in seconds.
        assertFalse(register.findViewById(R.id.sendcode).isEnabled());
        assertTrue(text(register, R.id.sendcode).endsWith("s"));
        type(register, R.id.code, backend.smsCode("13900000009", "register"));
        type(register, R.id.new_password, "abc123");
        type(register, R.id.name, "李四");
        type(register, R.id.nike_name, "小李");
        click(register, R.id.register);
        // Registering logs in: the login screen finishes and opens main, and the new user gets id
        // 2.
        waitFor("login", login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals(2, SpUtils.getInt(context, "user_id"));
        assertEquals(2, SpUtils.getInt(context, "flats_id"));
    }

    @Test
    public void loginStoresUserAndOpensMain() {
        SpUtils.put(context, "flats_id", 1);
        LoginActivity login = open(LoginActivity.class, null);
        submit(login, "13800000001", "123456");
        waitFor("login", login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals(1, SpUtils.getInt(context, "user_id"));
        assertEquals(1, SpUtils.getInt(context, "flats_id"));
        assertEquals("1幢1单元101", SpUtils.getString(context, "room"));
    }

    @Test
    public void forgottenPasswordIsChanged() {
        ForgetActivity forget = open(ForgetActivity.class, null);
        sendCode(forget, "13800000001");
        type(forget, R.id.code, backend.smsCode("13800000001", "changepwd"));
        type(forget, R.id.new_password, "654321");
        click(forget, R.id.register);
        waitForToast("密码修改成功");
        assertTrue(forget.isFinishing());
        SpUtils.put(context, "flats_id", 1);
        LoginActivity login = open(LoginActivity.class, null);
        // After the change the old password is refused and the new one accepted.
        submit(login, "13800000001", "123456");
        waitForToast("密码错误");
        submit(login, "13800000001", "654321");
        waitFor("login", login::isFinishing);
    }

    @Test
    public void phoneChecks() {
        RegisterActivity register = open(RegisterActivity.class, null);
        // Register needs an unregistered number and forget needs a registered one, so the same
        // lookup gives opposite toasts. An 11-digit number with a bad prefix and a 10-digit number
        // both fail the format check first.
        click(register, R.id.sendcode);
        waitForToast("未填写手机号");
        type(register, R.id.phone, "12345678901");
        click(register, R.id.sendcode);
        waitForToast("手机号码有误");
        type(register, R.id.phone, "13800000001");
        click(register, R.id.sendcode);
        waitForToast("手机号已注册");
        ForgetActivity forget = open(ForgetActivity.class, null);
        type(forget, R.id.phone, "1380000000");
        click(forget, R.id.sendcode);
        waitForToast("手机号码有误");
        type(forget, R.id.phone, "13700000000");
        click(forget, R.id.sendcode);
        waitForToast("手机号未注册");
    }

    @Test
    public void noEstateEmptyPhoneWrongPasswordOrUser() {
        // With no estate stored, login is refused before the phone is even checked.
        submit(open(LoginActivity.class, null), "13800000001", "123456");
        waitForToast("请选择小区");
        SpUtils.put(context, "flats_id", 1);
        LoginActivity login = open(LoginActivity.class, null);
        submit(login, "", "123456");
        waitForToast("请输入手机号");
        submit(login, "138000000", "123456");
        waitForToast("手机号码有误");
        submit(login, "13800000001", "000000");
        waitForToast("密码错误");
        submit(login, "13700000000", "123456");
        waitForToast("用户不存在");
        // None of the failed attempts started another screen.
        assertNull(started(login));
    }
}
