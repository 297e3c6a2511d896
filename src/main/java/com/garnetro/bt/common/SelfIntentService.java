/*
 * Receives push-service callbacks by extending the SDK's GTIntentService. A non-null payload from
 * a transparent message is turned into a string and rebroadcast inside the app under the
 * "push_show" action. All other callbacks only log. Command results are dispatched by action code
 * to handlers that log either a set-tag outcome or feedback details.
 */
package com.garnetro.bt.common;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

public class SelfIntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {
      Log.d("GetuiSdkDemo", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // With a null payload nothing is broadcast and the callback ends silently.
        if (payload != null) {
            // MainActivity shows the message in its push dialog.
            Intent intent = new Intent("push_show");
            // Restricting the intent to this app's own package keeps the broadcast from reaching
            // receivers in other apps.
            intent.setPackage(context.getPackageName());
            // The bytes are decoded with the platform default charset, and receivers read the text
            // from the "sss" extra.
            intent.putExtra("sss", new String(payload));
            context.sendBroadcast(intent);
            System.out.print("sss");
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
      Log.e("GetuiSdkDemo", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
      Log.d("GetuiSdkDemo", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
      Log.d("GetuiSdkDemo", "onReceiveCommandResult -> " + cmdMessage);

      int action = cmdMessage.getAction();

      // 10009: set-tag result, 10006: feedback result
      if (action == 10009) {
        // The cast assumes the SDK sends a SetTagCmdMessage for this action; any other subtype
        // would throw ClassCastException.
        handleSetTagResult ((SetTagCmdMessage)cmdMessage);

      } else if (action == 10006) {
        handleFeedbackResult ((FeedbackCmdMessage) cmdMessage);
      }
    }

  private void handleSetTagResult (SetTagCmdMessage setTagCmdMsg) {
    String sn = setTagCmdMsg.getSn();
    String code = setTagCmdMsg.getCode();

        // Preset to the unknown-failure text so that codes reaching the default branch keep a
        // message.
        String text = "设置标签失败, 未知异常";
        // Integer.valueOf throws NumberFormatException for a null or non-numeric code, escaping
        // before the log line. For example, "20003" selects the duplicate-tag text.
        switch (Integer.valueOf(code)) {
          case 0:
            text = "设置标签成功";
            break;

          case 20001:
            text = "设置标签失败, tag数量过大, 最大不能超过200个";
            break;

          case 20002:
            text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
            break;

          case 20003:
            text = "设置标签失败, 标签重复";
            break;

          case 20004:
            text = "设置标签失败, 服务未初始化成功";
            break;

          case 20005:
            text = "设置标签失败, 未知异常";
            break;

          case 20006:
            text = "设置标签失败, tag 为空";
            break;

          case 20008:
            text = "还未登陆成功";
            break;

          case 20009:
            text = "该应用已经在黑名单中,请联系售后支持!";
            break;

          case 20010:
            text = "已存 tag 超过限制";
            break;

          default:
            break;
        }

      Log.d("GetuiSdkDemo", "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }


  private void handleFeedbackResult (FeedbackCmdMessage feedbackCmdMsg) {
    String appid = feedbackCmdMsg.getAppid();
    String taskId = feedbackCmdMsg.getTaskId();
    String actionId = feedbackCmdMsg.getActionId();
    String result = feedbackCmdMsg.getResult();
    long timestamp = feedbackCmdMsg.getTimeStamp();
    String cid = feedbackCmdMsg.getClientId();

    // Feedback details are only logged; nothing is stored or sent back.
    Log.d("GetuiSdkDemo", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskId + "\nactionid = " + actionId
        + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
