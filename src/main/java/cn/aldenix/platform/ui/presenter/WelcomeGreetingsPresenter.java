/*
 * Loads and saves the welcome greeting setting. getWelcomeGreetingsConfig fetches the stored
 * config and initialises the view on any success callback, falling back to an empty
 * WelcomeGreetings when the service reports failure. setWelcomeGreetings sends the enable flag and
 * the text. getDefaultWelcomeGreetings builds a local default text from the current company and
 * user.
 */
package cn.aldenix.platform.ui.presenter;

import android.content.Context;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.WelcomeGreetings;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.WelcomeGreetingsContract;
import cn.aldenix.platform.ui.model.WelcomeGreetingsModel;

public class WelcomeGreetingsPresenter extends BasePresenter<WelcomeGreetingsContract.View> implements WelcomeGreetingsContract.Presenter {
    private WelcomeGreetingsContract.Model model = new WelcomeGreetingsModel();

    @Override
    public String getDefaultWelcomeGreetings(Context context) {
        // Returns an empty string rather than null when detached, so callers can use the result
        // directly.
        if (!isViewAttached()) return "";
        Company company = UserUtil.getInstance().getDefaultCompany();
        UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
        // The resource string takes two format arguments: the company short name first, then the
        // user name.
        return context.getString(R.string.welcome_greetings_default, company.getShortName(), userInfo.getName());
    }

    @Override
    public void getWelcomeGreetingsConfig() {
        if (!isViewAttached()) return;
        model.getWelcomeGreetingsConfig(mView.getHttpTag(), new HttpCallBack<Result<WelcomeGreetings>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Result<WelcomeGreetings> result) {
                // A received Result can still report failure; isSuccess decides which branch runs.
                if (result.isSuccess()) {
                    mView.init(result.getResultData());
                } else {
                    // The error is shown and the view is still initialised with a blank config, so
                    // the screen stays usable when the stored config could not be read.
                    onError(-1, result.getInfo());
                    mView.init(new WelcomeGreetings());
                }
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                mView.onError(errorCode, msg);
            }
        });
    }

    @Override
    public void setWelcomeGreetings(boolean enable, String welcomeGreetings) {
        if (!isViewAttached()) return;
        model.setWelcomeGreetings(mView.getHttpTag(), enable, welcomeGreetings, new HttpCallBack<Result<Void>>() {
            @Override
            public void onSuccess(Result<Void> result) {
                // Only a parsed Result with isSuccess true counts as success; otherwise the error is shown.
                if (result.isSuccess()) {
                    mView.onSuccess();
                } else {
                    // Sends the service's info text through this callback's onError with code -1,
                    // so it appears like a request failure.
                    onError(-1, result.getInfo());
                }
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                mView.onError(errorCode, msg);
            }
        });
    }
}
