/*
 * Checks that a CodeLoginPresenter built with nothing but a view reaches the backend through its
 * model. Asking for a code must call load first and then getCodeSuccess.
 */
package com.belvenia.belvenia.presenter.activity;

import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.view.activity.CodeLoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginPresenterTest {

    /** The presenter is given only its view: its model comes from BasePresenter's type argument. */
    @Test
    public void presenterReachesTheServerThroughItsModel() {
        TestSupport.freshInstall();
        // Each callback records its name here, so one string shows both the order and the number
        // of calls.
        final List<String> calls = new ArrayList<>();
        CodeLoginPresenter presenter = new CodeLoginPresenter(new CodeLoginView() {
            @Override public void loginSuccess(UsersBean bean) { calls.add("login"); }
            @Override public void getCodeSuccess(CodeBean bean) { calls.add("code"); }
            @Override public void error(String info) { calls.add("error " + info); }
            @Override public void load() { calls.add("load"); }
        });
        presenter.getCode("13912345678");
        // This waits for any two calls. An error would count as well, and would then show up in
        // the assertion below.
        TestSupport.waitUntil("code answer", () -> calls.size() == 2);
        assertEquals("[load, code]", calls.toString());
    }
}
