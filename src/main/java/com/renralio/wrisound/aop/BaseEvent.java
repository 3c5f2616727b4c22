/*
 * Defines the contract for events passed around the app: each event pairs an untyped payload from
 * getEventContent with a tag from the nested EventType enum. EventType lists the kinds of event by
 * area, such as recording, playback, evaluation, rooms and chat, socket, calls and payments. The
 * payload is Object, so a receiver picks its handling from the tag and then casts the content.
 * Nothing here ties a given tag to a payload type.
 */
package com.renralio.wrisound.aop;

public interface BaseEvent {
    /**
     * Returns the payload as Object, so the caller must know from the event type what to cast it
     * to. A wrong cast fails with ClassCastException at the caller, not here, and nothing in this
     * interface rules out null.
     */
    Object getEventContent();

    /**
     * The tag that decides how the event is handled; comparing with == or a switch is enough
     * because enum constants are singletons.
     */
    EventType getEventType();

    /**
     * Declaration order sets ordinal() and compareTo, so adding a constant in the middle shifts
     * the ordinal of every constant after it. name() and valueOf use the identifier, so renaming a
     * constant breaks any stored or sent name.
     */
    enum EventType {
        /**
         * 获取更新信息
         */
        UPDATE_DIALOG_SHOW,
        /**
         * 从绑定账号界面进入主界面
         */
        GET_UPDATE_ACCOUNT_API_CHANGE,
        /**
         * 从绑定账号界面进入手动选择导声简界面
         */
        GET_UPDATE_ACCOUNT_API_COMPLETE,
        /**
         * 网络模式发生改变
         */
        INTERNET_CHANGED,
        /**
         * 异常抛出给到主页展示
         */
        EXCEPTION_OCCURRED,
        /**
         * 离线模式
         */
        OFFLINE,
        /**
         * 录音开始回调
         */
        ON_LISTEN_BEGIN,
        /**
         * 录音音量大小回调
         */
        ON_LISTEN_VOLUME_CHANGED,
        /**
         * 录音结果 partial 中间结果 final最终结果
         */
        ON_LISTEN_RESULT,
        /**
         * 录音结束回调
         */
        ON_LISTEN_END,
        /**
         * 录音错误回调
         */
        ON_LISTEN_ERROR,
        /**
         * 语音播放开始回调
         */
        ON_SPEAK_BEGIN,
        /**
         * 语音播放缓冲进度回调
         */
        ON_SPEAK_BUFFER_PROGRESS,
        /**
         * 语音播放暂停回调
         */
        ON_SPEAK_PAUSED,
        /**
         * 语音播放继续回调
         */
        ON_SPEAK_RESUMED,
        /**
         * 语音播放进度回调
         */
        ON_SPEAK_PROGRESS,
        /**
         * 语音播放完成回调
         */
        ON_SPEAK_COMPLETED,
        /**
         * 语音播放错误回调
         */
        ON_SPEAK_ERROR,
        /**
         * 评测录音开始回调
         */
        ON_EVALUATOR_BEGIN,
        /**
         * 评测录音音量回调
         */
        ON_EVALUATOR_VOLUME_CHANGED,
        /**
         * 评测录音结果回调
         */
        ON_EVALUATOR_RESULT,
        /**
         * 评测录音结束回调
         */
        ON_EVALUATOR_END,
        /**
         * 评测录音错误回调
         */
        ON_EVALUATOR_ERROR,

        /**
         * Webwin登录情况
         */
        IS_WEB_LOGIN,

        /**
         * SOCIAL_LIST_CHANGED and CONTACT_CHANGED carry no description; they sit between the
         * web-login tag and the room guest tags.
         */
        SOCIAL_LIST_CHANGED,
        CONTACT_CHANGED,
        /**
         * 自己进入或离开房间
         */
        SELF_GUESTS_CHANGED,
        /**
         * 房间中，其他访客进入或离开房间
         */
        OTHER_GUESTS_CHANGED,
        /**
         * 房间中，对方离开房间
         */
        OTHER_DISSOLVE,
        /**
         * Has no description and sits among the room membership tags.
         */
        OTHER_SELF_BE_KICKED,
        /**
         * 新增消息
         */
        CHAT_MSG_CHANGED,
        /**
         * 滚动到底部
         */
        NEW_MESSAGE_SCROLL,
        /**
         * 房间锁
         */
        SELF_ROOM_LOCK_CHANGED,
        /**
         * 注册完成返回登录主页
         */
        REGISTER_SUCCESS_BACK_TO_LOGIN_ACTIVITY,
        /**
         * 更新了用户信息
         */
        UPDATE_SELF_INFO,
        /**
         * 更新了用户信息，必须操作socket
         */
        CONNECTED_AND_UPDATE_SELF_INFO,
        /**
         * 用户使用远程翻译任务次数提醒
         */
        FAR_USED_TASK_TIPS,

        /**
         * ON_OPEN, ON_MESSAGE, ON_ERROR and ON_CLOSE are undocumented and grouped just before the
         * socket reconnect tag. A switch must keep ON_ERROR apart from ON_LISTEN_ERROR and
         * ON_SPEAK_ERROR.
         */
        ON_OPEN,
        ON_MESSAGE,
        ON_ERROR,
        ON_CLOSE,
        /**
         * socket重连
         */
        ON_SOCKET_RECONNECT,

        ON_RELEASE,

        /**
         * 使用时长
         */
        ON_USE_ONE_MINUTE,
        /**
         * ChatterFriend更改
         */
        CHATTER_FRIEND_CHANGE,
        /**
         * 应用切换到后台
         */
        ON_BACKGROUND,
        /**
         * 应用切换到前台
         */
        ON_FOREGROUND,
        /**
         * 切换模块
         */
        ON_MODULE_CHANGE,
        /**
         * 应用退出或者登录
         */
        SOCKET_DISCONNECT,


        /**
         * 腾讯云签名失败
         */
        ON_TRTC_SIG_ERROR,
        /**
         * 腾讯云签名成功
         */
        ON_TRTC_SIG_SUCCESS,
        /**
         * 腾讯云错误
         */
        ON_TRTC_ERROR,
        /**
         * 进房回调
         */
        ON_TRTC_ENTER_ROOM,
        /**
         * 退房回调
         */
        ON_TRTC_EXIT_ROOM,
        /**
         * 用户视频回调
         */
        ON_TRTC_VIDEO_AVAILABLE,
        /**
         * 对方接听退出
         */
        ON_TRTC_USER_EXIT,
        /**
         * 被邀请接听
         */
        ON_TRTC_ACCEPT,
        /**
         * 对方接听
         */
        ON_TRTC_REMOTE_ACCEPT,
        /**
         * 呼叫ai invite成功
         */
        ON_TRTC_INVITE_SUCCESS,
        /**
         * 听障宝呼叫侧接听或挂断，被叫侧超时无任何操作
         */
        ON_TRTC_ACCEPT_INVALID,
        /**
         * 听障宝呼叫侧接听或挂断，被叫正忙于其他会话
         */
        ON_TRTC_INVITE_BUSY,
        /**
         * 结束通话
         */
        ON_TRTC_ROOM_DISSOLVE,

        /**
         * 结束通话沉默
         */
        ON_TRTC_TIMEOUT,


        /**
         * 听障宝相关
         */
        AI_CAll_OPEN_SUCCEED,
        /**
         * These five undocumented AI_ tags fall under the group comment on AI_CAll_OPEN_SUCCEED
         * just above.
         */
        AI_CAll_OPEN_SUCCEED_SHOW_GUIDE,
        AI_CALL_CLOSE_OPEN,
        AI_CAll_SHOW_OUT_GUIDE,
        AI_CALL_UPDATE_LOG,
        AI_CALL_UPDATE_LOG_BADGE,
        /**
         * 更新登录账户信息
         */
        AI_CALL_UPDATE_USER,
        /**
         * 更新登录账户信息完毕
         */
        AI_CALL_UPDATE_USER_END,

        /**
         *听障宝购买套餐成功
         */
        AI_CALL_PAY_NOPAID_SUCCEED,
        /**
         * 听障宝购买套餐成功
         */
        AI_CALL_BUY_COMBO_SUCCEED,
        /**
         * 听障宝点击接听实时通话
         */
        AI_CALL_ANSWER_AND_CALL,

        /**
         * 听障宝会话界面挂断电话
         */
        AI_CALL_HANG_UP,

        /**
         * 耳助听产品相关
         */
        AI_EAR_AID_LOGIN_SUCCESS,
        /**
         * The tags from here to AI_EAR_AID_INIT_ERROR share the group comment on
         * AI_EAR_AID_LOGIN_SUCCESS.
         */
        AI_EAR_AID_LOGIN_ERROR,
        AI_EAR_AID_DATA_LOAD_ERROR,
        AI_EAR_AID_SAVE_SUCCESS,
        AI_EAR_AID_SAVE_ERROR,
        AI_EAR_AID_DATA_UPDATE,
        AI_EAR_AID_INIT_ERROR,
        /**
         * VoiBook信息
         */
        RENRALIO_INFO,
        /**
         * 远程翻译 翻译前准备
         */
        FAR_TRANSLATE_LIFECYCLE_PREPARE,
        /**
         * 远程翻译 翻译中
         */
        FAR_TRANSLATE_LIFECYCLE_START,
        /**
         * 远程翻译 翻译发生错误
         */
        FAR_TRANSLATE_LIFECYCLE_ERROR,
        /**
         * 远程翻译 翻译完成
         */
        FAR_TRANSLATE_LIFECYCLE_STOP,
        /**
         * 远程翻译 计费发生错误
         */
        FAR_TRANSLATE_BILLING_ERROR,

        /**
         * Has no description and is a separate tag from the plan-change, caption-card and coupon
         * success tags that follow, so a receiver that wants every successful payment must handle
         * each one.
         */
        PAY_SUCCEED,
        /**
         * 套餐变更成功回调
         */
        PAY_CHANGE_SUCCEED,
        /**
         * 购买字幕卡成功，返回后刷新
         */
        PAY_BUY_CAPTION_CARD_SUCCEED,
        /**
         * 修改转写语言成功返回
         */
        PAY_CHANGE_CAPTION_CARD_SUCCEED,

        CANCEL_MEMBER_PRE_ORDER_SUCCEED,
        /**
         * 使用优惠券成功回调
         */
        PAY_USE_COUPON_SUCCEED,
        /**
         * 关闭,再次弹出globalDialog
         */
        CLOSE_GLOBAL_DIALOG_ACTIVITY,
    }
}
