/*
 * Shows one company post, looked up by id: initView wires the image grid, the comment list, the
 * strip of liker avatars and the comment editor, then asks the presenter for the post, which
 * arrives in initDetailInfo. Taps on like, delete, comment and media go to the presenter. Its
 * callbacks update mComments and mLiker, the lists the adapters display. The delete, like, comment
 * and media handlers return early until mDynamic is set, so they act only after the post has
 * loaded. Likes change the local list and counts at once, without waiting for a reply.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.bean.DynamicComment;
import cn.aldenix.platform.bean.DynamicPerson;
import cn.aldenix.platform.bean.Image;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.adapter.DynamicAvatarAdapter;
import cn.aldenix.platform.ui.adapter.DynamicCommentListAdapter;
import cn.aldenix.platform.ui.adapter.GridImageAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.DynamicDetailContract;
import cn.aldenix.platform.ui.presenter.DynamicDetailPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.FloatEditorDialog;
import cn.aldenix.platform.view.RxDialogLoading;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DynamicDetailActivity extends BaseMvpActivity<DynamicDetailPresenter>
    implements DynamicDetailContract.View {

  @BindView(R.id.img_avatar) ImageView imgAvatar;
  @BindView(R.id.img_comment_avatar) ImageView imgCommentAvatar;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_time) TextView tvTime;
  @BindView(R.id.img_recyclerview) RecyclerView mImgRecyclerView;
  @BindView(R.id.view_media) View vMedia;
  @BindView(R.id.img_content) ImageView imgContent;
  @BindView(R.id.img_play) View vPlay;
  @BindView(R.id.like_recyclerview) RecyclerView mLikeRecyclerView;
  @BindView(R.id.tv_like_count_text) TextView tvLikeCountText;
  @BindView(R.id.tv_like_count) TextView tvLikeCount;
  @BindView(R.id.tv_comment_count) TextView tvCommentCount;
  @BindView(R.id.tv_comment_count_text) TextView tvCommentCountText;
  @BindView(R.id.comment_recyclerview) RecyclerView mCommentRecyclerView;
  @BindView(R.id.view_empty) View vCommentEmpty;

  private DynamicAvatarAdapter mLikerAdapter;
  private DynamicCommentListAdapter mCommentAdapter;
  /**
   * Same list object the comment adapter displays, so change it and then notify the adapter. It
   * holds the loaded comments in reversed order, with newly published ones appended at the end.
   */
  private List<DynamicComment> mComments = new ArrayList<>();
  /**
   * Same list object the liker avatar adapter displays.
   */
  private List<DynamicPerson> mLiker = new ArrayList<>();
  private CompanyDynamic mDynamic;
  private FloatEditorDialog mCommentEditDialog;
  /**
   * Post id read from the "extra_id" extra in initView and passed to every presenter request.
   */
  private Integer id;
  private RxDialogLoading mLoading;
  /**
   * Comments whose delete request is still pending, keyed by the token sent with the request;
   * onDeleteCommentSuccess takes each entry back out.
   */
  private final Map<Integer, DynamicComment> mPendingCommentDeletes = new HashMap<>();
  /**
   * Counter that gives each delete request its own token.
   */
  private int mCommentDeleteSeq;


  /**
   * Puts the id under "extra_id", the key initView reads with getSerializableExtra.
   */
  public static void start(Context context, Integer dynamicId) {
    Intent intent = new Intent(context, DynamicDetailActivity.class);
    intent.putExtra("extra_id", dynamicId);
    context.startActivity(intent);
  }

  @OnClick(R.id.iv_back)
  public void back() {
    finish();
  }


  @OnClick(R.id.tv_delete)
  public void deleteDynamic(View v) {
    // Returns when AntiShake.check flags this click on the view id, so fast repeat taps don't send
    // duplicate requests.
    if (AntiShake.check(v.getId())) {
      return;
    }
    // The post has not loaded yet, so there is nothing to delete.
    if (mDynamic == null) {
      return;
    }
    mPresenter.deleteDynamic(id);
  }

  @OnClick(R.id.img_like)
  public void likeDynamic(View view) {
    if (AntiShake.check(view.getId())) {
      return;
    }
    if (mDynamic == null) {
      return;
    }
    // The request is sent, and the local like state flips right away without waiting for its
    // result.
    mPresenter.likeDynamic(id);
    // size follows the count as it changes below, and it decides at the end whether the like text
    // and the avatar strip are shown.
    int size = mDynamic.getDynamicLikerCount();
    UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
    // Unlike: finds the current user's avatar by employee id, skipping entries that have no id,
    // then removes it and lowers the count. For example, with count 3 and a match at index 1, that
    // row is removed and the count becomes 2. With no match, the count and hasLike stay as they
    // were.
    if (mDynamic.isHasLike()) {
      // 有记录，取消点赞
      for (int i = 0; i < mLiker.size(); i++) {
        DynamicPerson item = mLiker.get(i);
        if (item.getEmployeeId() == null) {
          continue;
        }
        if (item.getEmployeeId().equals(userInfo.getId())) {
          mLiker.remove(i);
          mLikerAdapter.notifyItemRemoved(i);
          mDynamic.setDynamicLikerCount(--size);
          mDynamic.setHasLike(false);
          break;
        }
      }
    } else {                     // 无记录, 添加点赞
      // Like: raises the count and appends an avatar built from the current user's info.
      mDynamic.setDynamicLikerCount(++size);
      DynamicPerson person = new DynamicPerson();
      person.setEmployeeId(userInfo.getId());
      person.setAvatar(userInfo.getAvatar());
      mLiker.add(person);
      mLikerAdapter.notifyDataSetChanged();
      tvLikeCountText.setVisibility(View.VISIBLE);
      mDynamic.setHasLike(true);
    }
    // 更新点赞人数和列表显示
    String likeText = "<font color='#333333'>" + mDynamic.getDynamicLikerCount()
        + "</font>" + "人已点赞";
    tvLikeCount.setText(String.valueOf(mDynamic.getDynamicLikerCount()));
    tvLikeCountText.setText(Html.fromHtml(likeText));
    // The text and the strip are hidden once the count reaches 0. For example, a post with 1 like
    // that the user unlikes goes to 0, and both are set to GONE.
    tvLikeCountText.setVisibility((size == 0) ? View.GONE : View.VISIBLE);
    mLikeRecyclerView.setVisibility((size == 0) ? View.GONE : View.VISIBLE);
  }

  @OnClick(R.id.tv_publish_comment)
  public void publishComment(View v) {
    if (AntiShake.check(v.getId())) {
      return;
    }
    if (mDynamic == null) {
      return;
    }
    mCommentEditDialog.show();
  }

  @OnClick(R.id.view_media)
  public void onMediaClick(View v) {
    if (AntiShake.check(v.getId())) {
      return;
    }
    if (mDynamic == null) {
      return;
    }
    // Type 3 opens the video player.
    if (mDynamic.getType() == 3) {
      VideoPlayerActivity.startFormNet(mContext, mDynamic.getVideo());
    } else {
      // Other types open the first image. initMedia shows vMedia for images only when there is
      // exactly one.
      PhotoViewActivity.startFromNet(mContext, "", mDynamic.getDynamicImage().get(0).getUrl());
    }
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_dynamic_detail;
  }

  @Override
  public void initView() {
    // Views must be bound before any of the setup below touches them.
    ButterKnife.bind(this);
    // The presenter is created and attached here, before the detail request at the end of this
    // method.
    mPresenter = new DynamicDetailPresenter();
    mPresenter.attachView(this);
    // Three-column grid for posts with several images.
    mImgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
    mImgRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
          RecyclerView.State state) {
        int space = ViewTools.dp2px(mContext, 10);
        int position = parent.getChildAdapterPosition(view);
        outRect.right = space;
        outRect.left = 0;
        outRect.top = space;
        // Every cell gets 10dp on the top and right. Positions above 5, from the third row on,
        // also get 10dp at the bottom. For example, position 7 gets bottom spacing and position 4
        // does not.
        if (position > 5) {
          outRect.bottom = space;
        } else {
          outRect.bottom = 0;
        }
      }
    });

    mCommentRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
    if (mCommentRecyclerView.getItemAnimator() != null) {
      // A change duration of 0 makes changed rows redraw without the cross-fade animation.
      mCommentRecyclerView.getItemAnimator().setChangeDuration(0);
    }
    mCommentAdapter = new DynamicCommentListAdapter(R.layout.item_dynamic_comment, mComments);
    mCommentRecyclerView.setAdapter(mCommentAdapter);
    // Any child click on a comment row requests deletion of that comment. A token mapped to the
    // comment is passed through so onDeleteCommentSuccess removes the same comment.
    mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      DynamicComment item = mCommentAdapter.getItem(position);
      if (item == null) {
        return;
      }
      // Each request gets a new token, so deletes pending at the same time each resolve to their
      // own comment, even if positions shift in between.
      int token = mCommentDeleteSeq++;
      mPendingCommentDeletes.put(token, item);
      mPresenter.deleteComment(item.getId(), token);
    });


    mLikeRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext,
        LinearLayoutManager.HORIZONTAL, false));
    if (mLikeRecyclerView.getItemAnimator() != null) {
      mLikeRecyclerView.getItemAnimator().setChangeDuration(0);
    }
    mLikeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
          outRect.left = 0;
        } else {
          // A negative left offset makes each avatar after the first overlap the one before it by
          // 5dp.
          outRect.left = -ViewTools.dp2px(mContext, 5);
        }
        outRect.right = 0;
      }
    });
    mLikerAdapter = new DynamicAvatarAdapter(R.layout.item_dynamic_mini_avatar, mLiker);
    mLikeRecyclerView.setAdapter(mLikerAdapter);
    // Shows a count of zero until the detail arrives.
    tvCommentCountText.setText("评论(" + 0 + ")");
    mCommentEditDialog = new FloatEditorDialog(mContext);
    mCommentEditDialog.setEditCallback(s -> {
      // Empty input is ignored. Otherwise the comment is sent, and a successful reply comes back
      // through onPublishCommentSuccess.
      if (TextUtils.isEmpty(s)) {
        return;
      }
      mPresenter.publishComment(id, s);
    });
    // The id is read before the request that needs it. The click and editor callbacks above use it
    // only when they fire later.
    id = (Integer) getIntent().getSerializableExtra("extra_id");
    // The result is delivered to initDetailInfo.
    mPresenter.getDynamicDetail(id);
  }

  @Override
  public void initDetailInfo(Company company, CompanyDynamic data) {
    this.mDynamic = data;
    // Author type 1 shows the company's short name and logo. Any other type shows the author's
    // name and avatar.
    int userType = data.getAuthorType();
    UserBasicInfo userInfo = data.getAuthor();

    tvName.setText(userType == 1 ? company.getShortName() : userInfo.getName());
    String avatar = userType == 1 ? company.getLogo() : userInfo.getAvatar();
    Glide.with(imgAvatar.getContext())
        .load(avatar)
        .placeholder(R.drawable.ic_avatar_default)
        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
        .into(imgAvatar);
    // The avatar beside the comment input gets the same image as the post header.
    Glide.with(imgCommentAvatar.getContext())
        .load(avatar)
        .placeholder(R.drawable.ic_avatar_default)
        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
        .into(imgCommentAvatar);

    // publishTime is taken as epoch milliseconds, as Date(long) expects.
    tvTime.setText(ViewTools.getShowTime(new Date(data.getPublishTime())));
    tvLikeCount.setText(String.valueOf(data.getDynamicLikerCount()));
    tvCommentCount.setText(String.valueOf(data.getDynamicCommentCount()));

    initMedia(data);
    // 初始化评论信息
    String commentText = "评论(" + data.getDynamicCommentCount() + ")";
    tvCommentCountText.setText(commentText);
    // A null or empty comment list shows the empty view instead of the list.
    if (data.getDynamicComment() == null || data.getDynamicComment().size() == 0) {
      vCommentEmpty.setVisibility(View.VISIBLE);
      mCommentRecyclerView.setVisibility(View.GONE);
    } else {
      vCommentEmpty.setVisibility(View.GONE);
      mCommentRecyclerView.setVisibility(View.VISIBLE);
      // Reverses the bean's own list in place before copying it, so data's list is reordered too.
      Collections.reverse(data.getDynamicComment());
      mComments.addAll(data.getDynamicComment());
      mCommentAdapter.notifyDataSetChanged();
    }
    // 点赞信息
    if (data.getDynamicLikerCount() == 0) {
      mLikeRecyclerView.setVisibility(View.GONE);
      tvLikeCountText.setVisibility(View.GONE);
    } else {
      mLikeRecyclerView.setVisibility(View.VISIBLE);
      tvLikeCountText.setVisibility(View.VISIBLE);
      mLiker.addAll(data.getDynamicLiker());
      mLikerAdapter.notifyDataSetChanged();
      String html = "<font color='#333333'>" + data.getDynamicLikerCount()
          + "</font>" + "人已点赞";
      tvLikeCountText.setText(Html.fromHtml(html));
    }
  }

  private void initMedia(CompanyDynamic data) {
    List<Image> images;
    // Type 1 is text and type 2 is images. Every other type is handled as video.
    switch (data.getType()) {
      case 1: // 文本, 不做处理
        mImgRecyclerView.setVisibility(View.GONE);
        vMedia.setVisibility(View.GONE);
        break;
      case 2: // 图片
        images = data.getDynamicImage();
        if (images == null || images.size() == 0) {
          mImgRecyclerView.setVisibility(View.GONE);
          vMedia.setVisibility(View.GONE);
          return;
        }
        // A single image is shown large in vMedia with the play icon hidden. Two or more go into
        // the grid instead.
        if (images.size() == 1) {
          mImgRecyclerView.setVisibility(View.GONE);
          vMedia.setVisibility(View.VISIBLE);
          vPlay.setVisibility(View.GONE);

          Image image = images.get(0);
          Glide.with(imgContent.getContext())
              .load(image.getUrl())
              .into(imgContent);
        } else {
          mImgRecyclerView.setVisibility(View.VISIBLE);
          vMedia.setVisibility(View.GONE);

          GridImageAdapter adapter = new GridImageAdapter(R.layout.item_grid_image, images);
          mImgRecyclerView.setAdapter(adapter);
          // Tapping a grid cell opens the image at that position.
          adapter.setOnItemClickListener((adapter1, view, position) ->
              PhotoViewActivity.startFromNet(mContext, "", images.get(position).getUrl()));
        }
        break;
      default: // 视频
        // A video type with an empty URL shows no media.
        if (TextUtils.isEmpty(data.getVideo())) {
          mImgRecyclerView.setVisibility(View.GONE);
          vMedia.setVisibility(View.GONE);
          return;
        }
        mImgRecyclerView.setVisibility(View.GONE);
        vMedia.setVisibility(View.VISIBLE);
        vPlay.setVisibility(View.VISIBLE);
        Glide.with(imgContent.getContext())
            .setDefaultRequestOptions(new RequestOptions().frame(1000000))
            .load(data.getVideo())
            .centerCrop()
            .into(imgContent);
        break;
    }
  }

  @Override
  public void onDeleteDynamicSuccess() {
    // 发送动态已删除事件
    MessageEvent event = new MessageEvent(10007);
    // Posted as a sticky event carrying the deleted id, so a subscriber that registers later still
    // receives it.
    event.setObj(id);
    EventBus.getDefault().postSticky(event);
    finish();
  }

  @Override
  public void onPublishCommentSuccess(DynamicComment data) {
    // 组装评论，更新列表
    UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
    // The reply is filled in with the current user's avatar and name before it is shown.
    data.setAvatar(userInfo.getAvatar());
    data.setUser(userInfo.getName());
    mComments.add(data);
    mCommentAdapter.notifyDataSetChanged();
    // Counts are recomputed from the list size. For example, 5 comments plus one new comment shows
    // "评论(6)".
    String commentText = "评论(" + mComments.size() + ")";
    tvCommentCount.setText(String.valueOf(mComments.size()));
    tvCommentCountText.setText(commentText);
    vCommentEmpty.setVisibility(View.GONE);
    mCommentRecyclerView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDeleteCommentSuccess(int token) {
    // token is the one mapped to the comment when deletion was requested.
    DynamicComment item = mPendingCommentDeletes.remove(token);
    // The comment is found by object, not by its old position, so a delete that finishes after
    // other rows were added or removed still removes the right row. When the comment is no longer
    // in the list, indexOf gives -1 and nothing changes.
    int index = mComments.indexOf(item);
    if (index < 0) {
      return;
    }
    mComments.remove(index);
    mCommentAdapter.notifyItemRemoved(index);
    String commentText = "评论(" + mComments.size() + ")";
    tvCommentCount.setText(String.valueOf(mComments.size()));
    tvCommentCountText.setText(commentText);
    // Removing the last comment brings back the empty view.
    if (mComments.size() == 0) {
      vCommentEmpty.setVisibility(View.VISIBLE);
      mCommentRecyclerView.setVisibility(View.GONE);
    } else {
      vCommentEmpty.setVisibility(View.GONE);
      mCommentRecyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showLoading() {
    // The dialog is created on the first call and reused after that.
    if (mLoading == null) {
      mLoading = new RxDialogLoading(mContext);
    }
    mLoading.show();
  }

  @Override
  public void hideLoading() {
    mLoading.dismiss();
  }

  @Override
  public void onError(int resCode, String message) {
    ToastUtil.getInstance().show(mContext, message);
  }

  @Override
  public Context getHttpTag() {
    return this;
  }

}
