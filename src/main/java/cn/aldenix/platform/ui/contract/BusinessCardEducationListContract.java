/*
 * Contract for the education list, with no Model: the presenter's initData hands the view the
 * Education entries to show.
 */
package cn.aldenix.platform.ui.contract;

import cn.aldenix.platform.bean.Education;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface BusinessCardEducationListContract {
    interface View extends BaseView {
        void initData(List<Education> list);
    }

    interface Presenter {

        void initData();

    }
}
