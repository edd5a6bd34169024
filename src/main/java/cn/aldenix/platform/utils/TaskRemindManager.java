/*
 * Keeps a process-wide queue of unconfirmed tasks and shows them one at a time as confirmation
 * dialogs on the current activity. notifyTaskList fetches the user's unconfirmed tasks and appends
 * those not already queued. It then calls showTaskConfirm, which takes the head of the queue off
 * and shows a TaskConfirmDialog for it. confirmTask and laterRemindTask each send one request
 * about a single task, and each closes the dialog it is given when that request finishes.
 */
package cn.aldenix.platform.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.TaskBean;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.view.RxDialogLoading;
import cn.aldenix.platform.view.TaskConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务提醒
 */

public class TaskRemindManager {

    private static volatile TaskRemindManager instance;

    /**
     * Static, so every caller shares one queue. Items are added only in notifyTaskList and removed
     * only in showTaskConfirm.
     */
    private static volatile List<TaskBean> mTaskList = new ArrayList<>();

    private TaskRemindManager() {
    }

    public static TaskRemindManager getInstance() {
        if (instance == null) {
            synchronized (TaskRemindManager.class) {
                if (instance == null) {
                    instance = new TaskRemindManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查更新任务
     */
    public synchronized void notifyTaskList(final Context context) {
        final UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
        // A user whose card status is false never fetches tasks, so nothing is queued or shown for
        // them.
        if (!userInfo.isCardStatus()) {
            return;
        }
        ApiService.getTaskUnconfirmedList(context, userInfo.getId(),
                new HttpCallBack<ServiceEntities<EntityPage<TaskBean>>>() {
                    @Override
                    public void onSuccess(ServiceEntities<EntityPage<TaskBean>> entity) {
                        List<EntityPage<TaskBean>> entities = entity.getEntities();
                        if (entities == null || entities.size() == 0) {
                            return;
                        }
                        // Only the first page in the response is read.
                        EntityPage<TaskBean> taskBeanEntityPage = entities.get(0);
                        List<TaskBean> list = taskBeanEntityPage.getList();
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        // removeAll edits the response list in place, dropping tasks already
                        // waiting in the queue as judged by TaskBean.equals. A task that was
                        // already shown has left the queue, so a later fetch that returns it
                        // queues it again. For example, with queue [A] and response [A, B], only B
                        // is appended, giving [A, B].
                        list.removeAll(mTaskList);
                        mTaskList.addAll(list);
                        // At most one dialog is shown per fetch. The remaining tasks stay queued
                        // for later showTaskConfirm calls.
                        showTaskConfirm();
                    }
                });
    }

    /**
     * 确认任務
     *
     * @param context
     * @param taskId
     * @param dialog
     */
    public void confirmTask(final Context context, Long taskId, final Dialog dialog) {
        Long userId = UserUtil.getInstance().getUserInfo().getId();
        // The loading dialog appears in onStart. In onFinish it is dismissed together with the
        // task dialog, whether the request succeeded or failed.
        final RxDialogLoading loading = new RxDialogLoading(context);
        ApiService.setTaskRead(context, taskId, userId, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                loading.show();
            }

            @Override
            public void onFinish() {
                loading.dismiss();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(ServiceEntities<Void> entity) {
                ToastUtil.getInstance().showCenter(context, "已确认收到");
            }

            @Override
            public void onError(int errCode, String msg) {
                // On failure, the server's message is shown unchanged.
                ToastUtil.getInstance().showCenter(context, msg);
            }
        });
    }

    /**
     * 稍后提醒
     *
     * @param context
     * @param taskId
     * @param dialog
     */
    public void laterRemindTask(final Context context, Long taskId, final Dialog dialog) {
        Long userId = UserUtil.getInstance().getUserInfo().getId();
        // Follows the same loading and dismissal pattern as confirmTask, with only the request and
        // the success text differing.
        final RxDialogLoading loading = new RxDialogLoading(context);
        ApiService.laterRemindTaskRead(context, taskId, userId, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                loading.show();
            }

            @Override
            public void onFinish() {
                loading.dismiss();
                dialog.dismiss();
            }

            @Override
            public void onError(int errCode, String msg) {
                ToastUtil.getInstance().showCenter(context, msg);
            }

            @Override
            public void onSuccess(ServiceEntities<Void> entity) {
                ToastUtil.getInstance().showCenter(context, "1个小时候会再次提醒");
            }
        });
    }

    /**
     * 显示
     */
    public synchronized void showTaskConfirm() {
        if (mTaskList.size() > 0) {
            Activity activity = ActivityManager.getInstance().currentActivity();
            // With no usable activity, the method returns before removing anything, so the head
            // task stays queued for a later call.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            TaskBean taskBean = mTaskList.get(0);
            // The task is removed before its dialog is shown, so this queue never shows it twice.
            mTaskList.remove(taskBean);
            new TaskConfirmDialog(activity, taskBean).show();
        }
    }

}
