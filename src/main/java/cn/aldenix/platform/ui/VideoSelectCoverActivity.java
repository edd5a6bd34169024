/*
 * A screen that shows the cover-selection layout and binds its views, with no further behavior of
 * its own.
 */
package cn.aldenix.platform.ui;

import butterknife.ButterKnife;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.base.BaseActivity;

public class VideoSelectCoverActivity extends BaseActivity {
  @Override
  public int getLayoutId() {
    return R.layout.activity_video_choice_cover;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
  }
}
