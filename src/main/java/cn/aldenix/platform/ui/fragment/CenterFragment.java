/*
 * Builds and fills the home tab of an MVP screen: a tool grid, dynamics, posters, headlines,
 * today's reading and a task overview, plus click handlers that open other screens. initView binds
 * views, creates a ToolKitPresenter, sets up each RecyclerView and asks for toolkit data and home
 * page info. The presenter answers through initToolKit, initData, initHomePageInfo and
 * initHomePageOverview. onResume re-requests the overview on every resume, and onHiddenChanged
 * re-requests home page info only until one non-null result has arrived (loadInfoFlag). taskId is
 * written by the overview callback and read by the task click handler.
 */
package cn.aldenix.platform.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.Article;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.bean.HomePageInfo;
import cn.aldenix.platform.bean.HomePageOverview;
import cn.aldenix.platform.bean.Poster;
import cn.aldenix.platform.bean.Task;
import cn.aldenix.platform.bean.TaskInfo;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.BusinessCardShareActivity;
import cn.aldenix.platform.ui.DynamicListActivity;
import cn.aldenix.platform.ui.MWebViewActivity;
import cn.aldenix.platform.ui.PhotoViewActivity;
import cn.aldenix.platform.ui.ScanQrCodeActivity;
import cn.aldenix.platform.ui.VideoPlayerActivity;
import cn.aldenix.platform.ui.adapter.CenterArticleAdapter;
import cn.aldenix.platform.ui.adapter.CenterPosterAdapter;
import cn.aldenix.platform.ui.adapter.CenterTodayAdapter;
import cn.aldenix.platform.ui.adapter.DynamicListAdapter;
import cn.aldenix.platform.ui.adapter.ToolKitGridAdapter;
import cn.aldenix.platform.ui.base.BaseMvpFragment;
import cn.aldenix.platform.ui.contract.ToolKitContract;
import cn.aldenix.platform.ui.presenter.ToolKitPresenter;
import cn.aldenix.platform.utils.BusinessShareUtil;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ToolKitOpenUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;

import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import q.rorbin.badgeview.QBadgeView;

public class CenterFragment extends BaseMvpFragment<ToolKitPresenter> implements ToolKitContract.View {


    @BindView(R.id.poster_recyclerview)
    RecyclerView mPosterRecyclerView;
    @BindView(R.id.news_recyclerview)
    RecyclerView mNewsRecyclerView;
    @BindView(R.id.tool_recyclerview)
    RecyclerView mToolRecyclerView;
    @BindView(R.id.dynamic_recyclerview)
    RecyclerView mDynamicRecyclerView;
    @BindView(R.id.headlines_recyclerview)
    RecyclerView mHeadlinesRecyclerView;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_headlines)
    TextView tvHeadlines;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_initiate_task)
    TextView tvInitiateTask;
    @BindView(R.id.tv_brand_poster)
    TextView tvPoster;
    @BindView(R.id.tv_boss)
    View tvBossRadar;
    @BindView(R.id.view_task)
    View vTask;
    @BindView(R.id.view_task_arrow)
    View vTaskArrow;
    @BindView(R.id.view_empty_task)
    View vTaskEmpty;
    @BindView(R.id.view_dynamic_title)
    View vDynamicTitle;
    @BindView(R.id.view_dynamic_more)
    View vDynamicMore;

    @BindView(R.id.view_company_headlines)
    View vHeadLines;
    @BindView(R.id.view_news)
    View vNews;
    @BindView(R.id.view_poster)
    View vPoster;

    @BindView(R.id.tv_task_urgent)
    TextView tvTaskUrgent;
    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.tv_task_time)
    TextView tvTaskTime;
    @BindView(R.id.tv_card_share_count)
    TextView tvCardShareCount;
    @BindView(R.id.tv_brochure_count)
    TextView tvBrochureCount;
    @BindView(R.id.tv_case_count)
    TextView tvCaseCount;


    private QBadgeView mTaskBadgeView;
    /**
     * Backing list handed to mToolAdapter at construction; it is refilled in place and never
     * replaced, or the adapter would keep drawing the old list.
     */
    private List<AppTool> mTools = new ArrayList<>();
    private ToolKitGridAdapter mToolAdapter;
    /**
     * Becomes true once initHomePageInfo gets a non-null result, after which onHiddenChanged stops
     * re-requesting home page info.
     */
    private boolean loadInfoFlag = false;
    /**
     * Id of the task shown in the task card; null until initHomePageOverview receives task info,
     * and onTaskClick does nothing while it is null.
     */
    private Long taskId;

    @OnClick(R.id.tv_boss)
    public void onBossRadarClick() {

        // Every @OnClick handler starts with this check and returns early when AntiShake.check()
        // reports true, so no screen opens for that tap.
        if (AntiShake.check()) {
            return;
        }
        MWebViewActivity.start(mContext, "https://static.portal.example/bossPanel_h5");
    }


    @OnClick(R.id.tv_card_share)
    public void onShareCardClick() {

        if (AntiShake.check()) {
            return;
        }

        // Accounts without card status get a notice dialog instead of the business card share
        // screen.
        if(!UserUtil.getInstance().getUserInfo().isCardStatus()){
            new MaterialDialog.Builder(mContext).title("提示").content("免费用户暂不可用名片").show();
            return;
        }

        BusinessCardShareActivity.start(mContext);
    }

    @OnClick(R.id.tv_brochure_pub)
    public void onBrochureClick() {

        if (AntiShake.check()) {
            return;
        }
        MWebViewActivity.start(mContext, "https://static.portal.example/bossPanel_h5/brochure_list");
    }

    @OnClick(R.id.tv_case)
    public void onCaseLibraryClick() {

        if (AntiShake.check()) {
            return;
        }
        MWebViewActivity.start(mContext, "https://static.portal.example/case/");
    }

    @OnClick(R.id.tv_collection)
    public void onCollectionClick() {

        if (AntiShake.check()) {
            return;
        }
        ToastUtil.getInstance().show(mContext, "敬请期待");
    }

    @OnClick(R.id.iv_scan)
    public void scan() {

        if (AntiShake.check()) {
            return;
        }
        ScanQrCodeActivity.start(mContext);
    }

    /**
     * Bound to two views, so tapping either the text or the surrounding area opens the same
     * dynamics list.
     */
    @OnClick({R.id.tv_more_dynamic, R.id.view_dynamic_more})
    public void onMoreDynamic(View view) {

        if (AntiShake.check()) {
            return;
        }
        DynamicListActivity.start(mContext);
    }

    @OnClick(R.id.tv_initiate_task)
    public void onInitiateTaskClick() {

        if (AntiShake.check()) {
            return;
        }
        ToolKitOpenUtil.openInitiateTask(mContext);
    }

    @OnClick(R.id.tv_more_task)
    public void onMoreTaskClick() {

        if (AntiShake.check()) {
            return;
        }
        ToolKitOpenUtil.openTool(mContext, new AppTool(20));
    }

    @OnClick(R.id.view_task)
    public void onTaskClick() {

        if (AntiShake.check()) {
            return;
        }
        // The task card can be tapped before any overview has loaded; without this guard
        // openTaskDetail would receive a null id.
        if (taskId == null) {
            return;
        }
        ToolKitOpenUtil.openTaskDetail(mContext, taskId);
    }


    /**
     * Two headline "more" views share this handler and open the same tool.
     */
    @OnClick({R.id.tv_more_headlines, R.id.tv_more_headlines2})
    public void onMoreArticleClick() {

        if (AntiShake.check()) {
            return;
        }
        ToolKitOpenUtil.openTool(mContext, new AppTool(2));
    }


    @OnClick(R.id.tv_more_poster)
    public void onMorePosterClick() {

        if (AntiShake.check()) {
            return;
        }
        ToolKitOpenUtil.openTool(mContext, new AppTool(3));
    }

    @Override
    protected void initView(View contentView) {

        ButterKnife.bind(this, contentView);
        // The presenter is created here rather than in a field initializer, so onResume,
        // onHiddenChanged and refreshAppTool all rely on initView having run first.
        mPresenter = new ToolKitPresenter();
        mPresenter.attachView(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);//定义一个四列的列表样示
        mToolRecyclerView.setLayoutManager(gridLayoutManager);
        mToolAdapter = new ToolKitGridAdapter(R.layout.item_app_tool, mTools);
        mToolRecyclerView.setAdapter(mToolAdapter);
        // Indexes mTools directly, so the grid position maps one-to-one to the list, including the
        // trailing "more" tool added in initToolKit.
        mToolAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppTool appTool = mTools.get(position);
            ToolKitOpenUtil.openTool(mContext, appTool);
        });

        mDynamicRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mHeadlinesRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mPosterRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mNewsRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Gives every item after the first a negative left offset, pulling it back over its
        // neighbour so the horizontal cards overlap by 10 dp; if 10 dp converts to 30 px, position
        // 0 gets left = 0 and positions 1, 2, … get left = -30.
        mNewsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int space = -ViewTools.dp2px(mContext, 10);
                if (position == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = space;
                }
            }
        });

        mTaskBadgeView = new QBadgeView(mContext);
        // The badge is attached to the task arrow and starts hidden; initHomePageOverview sets its
        // number later.
        mTaskBadgeView.bindTarget(vTaskArrow).setBadgeGravity(Gravity.START | Gravity.CENTER_VERTICAL).hide(false);

        // Two separate requests: initData drives initToolKit and initData, and getHomePageInfo
        // drives initHomePageInfo.
        mPresenter.initData();
        mPresenter.getHomePageInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_center;
    }

    @Override
    public void initToolKit(List<AppTool> appToolList) {
        // Appends the "more" tool to the caller's list before copying it, so the grid always ends
        // with it; 7 tools from the presenter become 8 cells, two full rows of 4.
        appToolList.add(AppTool.createMoreTool());
        // Clears and refills the same list instance the adapter holds, then notifies it to redraw.
        mTools.clear();
        mTools.addAll(appToolList);
        mToolAdapter.notifyDataSetChanged();
    }

    /**
     * Public entry point for a tool reload; the result arrives again through initToolKit.
     */
    public void refreshAppTool() {
        mPresenter.initData();
    }

    @Override
    public void initData(Company company, UserBasicInfo userBasicInfo) {

        // Every header label is built from the company short name through a format string
        // resource.
        tvTitle.setText(company.getShortName());
        tvHeadlines.setText(getString(R.string.company_headlines, company.getShortName()));
        tvNews.setText(getString(R.string.company_today_must_read, company.getShortName()));
        tvPoster.setText(getString(R.string.company_brand_poster, company.getShortName()));

        // The initiate-task button follows card status and the boss radar entry follows radar
        // status, so both can change each time this callback runs.
        tvInitiateTask.setVisibility(userBasicInfo.isCardStatus() ? View.VISIBLE : View.GONE);
        tvBossRadar.setVisibility(!userBasicInfo.isRadarStatus() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initHomePageInfo(HomePageInfo homePageInfo) {
        // Returning before setting loadInfoFlag leaves the next onHiddenChanged free to try again.
        if (homePageInfo == null) {
            return;
        }

        loadInfoFlag = true;

        //最新动态
        List<CompanyDynamic> companyDynamics = homePageInfo.getDynamic();
        // Each section below is made visible only when its list is non-empty; an empty or null
        // list leaves the section at the visibility it already had, since nothing here hides it.
        if (companyDynamics != null && companyDynamics.size() > 0) {
            vDynamicMore.setVisibility(View.VISIBLE);
            vDynamicTitle.setVisibility(View.VISIBLE);
            // A new adapter is created on each call rather than updating an existing one, so a
            // later result fully replaces the previous rows and listeners.
            DynamicListAdapter adapter = new DynamicListAdapter(R.layout.item_dynamic_material, companyDynamics);
            mDynamicRecyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                CompanyDynamic dynamic = companyDynamics.get(position);
                switch (view.getId()) {
                    case R.id.view_media:
                        // type 3 is a video dynamic
                        if (dynamic.getType() == 3) {
                            VideoPlayerActivity.startFormNet(mContext, dynamic.getVideo());
                        } else {
                            // Non-video dynamics open only the first image of the dynamic in the
                            // photo viewer.
                            PhotoViewActivity.startFromNet(mContext, "", dynamic.getDynamicImage().get(0).getUrl());
                        }
                        break;
                    case R.id.btn_task:
                        Integer dynamicId = dynamic.getId();
                        ToolKitOpenUtil.openInitiateTask(mContext, "4", String.valueOf(dynamicId));
                        break;
                    case R.id.btn_share:
                        BusinessShareUtil.dynamicShare(getActivity(), dynamic);
                        break;
                    default:
                        break;
                }
            });
        }

        //品牌海报
        List<Poster> posterList = homePageInfo.getPoster();
        if (posterList != null && posterList.size() > 0) {
            vPoster.setVisibility(View.VISIBLE);
            mPosterRecyclerView.setVisibility(View.VISIBLE);
            CenterPosterAdapter posterAdapter = new CenterPosterAdapter(homePageInfo.getPoster());
            mPosterRecyclerView.setAdapter(posterAdapter);
            posterAdapter.setOnItemClickListener((adapter, view, position) -> {
                Poster poster = posterList.get(position);
                ToolKitOpenUtil.openPosterDetail(mContext, poster.getId());
            });
        }

        //公司头条
        List<Article> articleList = homePageInfo.getTopNews();
        if (articleList != null && articleList.size() > 0) {
            vHeadLines.setVisibility(View.VISIBLE);
            mHeadlinesRecyclerView.setVisibility(View.VISIBLE);
            CenterArticleAdapter articleAdapter = new CenterArticleAdapter(homePageInfo.getTopNews());
            mHeadlinesRecyclerView.setAdapter(articleAdapter);
            articleAdapter.setOnItemClickListener((adapter, view, position) -> {
                Article article = articleList.get(position);
                // Items without an id are ignored on tap instead of opening an empty article
                // detail.
                if (article.getId() != null) {
                    ToolKitOpenUtil.openArticleDetail(mContext, String.valueOf(article.getId()));
                }
            });
            articleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    // Only the task button of a headline item is handled; other child clicks fall
                    // through to default and do nothing.
                    case R.id.btn_task:
                        Article article = articleList.get(position);
                        Long newsId = article.getId();
                        ToolKitOpenUtil.openInitiateTask(mContext, "0", String.valueOf(newsId));
                        break;

                    default:
                        break;
                }
            });
        }

        //今日必读
        List<Article> newsList = homePageInfo.getTodayNews();
        if (newsList != null && newsList.size() > 0) {
            vNews.setVisibility(View.VISIBLE);
            mNewsRecyclerView.setVisibility(View.VISIBLE);
            CenterTodayAdapter newsAdapter = new CenterTodayAdapter(newsList);
            mNewsRecyclerView.setAdapter(newsAdapter);
            newsAdapter.setOnItemClickListener((adapter, view, position) -> {
                Article article = newsList.get(position);
                if (article.getId() != null) {
                    ToolKitOpenUtil.openArticleDetail(mContext, String.valueOf(article.getId()));
                }
            });
        }

    }

    @Override
    public void initHomePageOverview(HomePageOverview homePageOverview) {

        // A null task info switches the card to the empty view and hides the badge; otherwise the
        // task card and badge count are shown.
        TaskInfo taskInfo = homePageOverview.getTask();
        if (taskInfo != null) {
            vTaskEmpty.setVisibility(View.GONE);
            vTask.setVisibility(View.VISIBLE);
            mTaskBadgeView.setBadgeNumber(taskInfo.getTaskCount());
            Task task = taskInfo.getTask();
            // Stored even when the nested task is null, so a tap can still open the detail while
            // the title and time views keep their previous text.
            taskId = taskInfo.getTaskId();
            if (task != null) {
                // task type "0" marks an urgent task
                tvTaskUrgent.setVisibility("0".equals(task.getTaskType()) ? View.VISIBLE : View.GONE);
                tvTaskTitle.setText(task.getTaskDesc());
                // Start and end times go through Date, so they are read as epoch milliseconds and
                // shown as month-day hour:minute joined by "至".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
                String timeString = simpleDateFormat.format(new Date(task.getStarttime())) + "至" + simpleDateFormat.format(new Date(task.getEndtime()));
                tvTaskTime.setText(timeString);
            }

        } else {
            vTaskEmpty.setVisibility(View.VISIBLE);
            vTask.setVisibility(View.GONE);
            mTaskBadgeView.hide(false);
        }
        // Each count is concatenated with a unit word, so a share count of 5 shows as "5次".
        tvCardShareCount.setText(homePageOverview.getCardShareCount() + "次");
        tvBrochureCount.setText(homePageOverview.getBrochureCount() + "本");
        tvCaseCount.setText(homePageOverview.getCaseBaseCount() + "项");
    }

    @Override
    public Context getHttpTag() {
        // Returns the host activity, which Android reports as null while the fragment is not
        // attached.
        return getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requested on every resume so task and count figures refresh after returning from the
        // screens opened above.
        mPresenter.getHomePageOverview();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a transition to visible matters, and only while no home page info has loaded yet.
        if (hidden) {
            return;
        }
        if (loadInfoFlag) {
            return;
        }
        mPresenter.getHomePageInfo();
    }

    /**
     * Loading state is not shown; this call and hideLoading do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Errors are ignored, so a failed request leaves every section as it was and, for home page
     * info, loadInfoFlag stays false.
     */
    @Override
    public void onError(int code, String error) {

    }

}
