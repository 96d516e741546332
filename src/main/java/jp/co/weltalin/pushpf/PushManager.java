/*
 * Gives one shared entry point, INSTANCE, to the push library. initialize stores the Context and
 * PushConfig, sets the logger level, builds a PushRegister and takes the subscription client from
 * it. Every other method except getInstance first calls checkInitialization, and returns null,
 * false or nothing when that check fails. The plain getters and setters call the client or
 * register on the calling thread. Each InBackground method starts a listener AsyncTask whose
 * doInBackground calls the register, which in all but disablePushInBackground refreshes the
 * consumer URI. It then makes any subscription call and stores a PushException in the task's
 * exception field instead of throwing it.
 */
package jp.co.weltalin.pushpf;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

import jp.co.weltalin.pushpf.register.PushRegister;
import jp.co.weltalin.pushpf.subscription.PushSubscriptionClient;
import jp.co.weltalin.pushpf.util.PushException;
import jp.co.weltalin.pushpf.util.PushGetListener;
import jp.co.weltalin.pushpf.util.PushGetListenerAsyncTask;
import jp.co.weltalin.pushpf.util.PushListener;
import jp.co.weltalin.pushpf.util.PushListenerAsyncTask;
import jp.co.weltalin.pushpf.util.PushLogger;
import jp.co.weltalin.pushpf.util.PushUtilities;

/**
 * 通知の有効化、設定変更等機能を提供する。
 * 購読処理クラスPushSubscriptionClientに対するWrapperクラスとして機能する。
 * 処理は基本AsyncTaskにより、バックグランドで行われる。
 * 全てのメソッドはinitialize呼び出し前に使用した場合、使用不可。
 */
public final class PushManager {
    /** インスタンス */
    public static final PushManager INSTANCE = new PushManager();

    /** 設定情報 */
    public PushConfig config = null;

    /** 通知購読クライアント */
    public PushSubscriptionClient subscriptionClient = null;

    /** context */
    public Context context = null;

    /** PushRegister */
    public PushRegister register = null;

    /**
     * インスタンスを取得する。
     * instanceは常にnullは不可。
     *
     * @return instance インスタンス（PushManager）
     */
    @NonNull
    public static PushManager getInstance() {
        return PushManager.INSTANCE;
    }

    /**
     * 初期化のチェック。
     * 初期化メソッドを呼び出しをしていない場合に各メソッドの処理を早期リターンさせる。
     *
     * @return 初期化チェック結果
     */
    public boolean checkInitialization() {
        // register is not tested here. A successful initialize assigns it before
        // subscriptionClient. A failed initialize nulls config and context, so this check then
        // fails even if an earlier call left a client behind.
        if (config == null || context == null || subscriptionClient == null) {
            PushLogger.error("PushManager", "Need initialize before this execute.");
            return false;
        }
        return true;
    }

    /**
     * 通知の受け取りを拒否にする。
     * register.unregisterConsumeruriのバックグラウンド版。
     *
     * @param listener リスナー
     */
    public void disablePushInBackground(@Nullable PushListener listener) {
        if (!checkInitialization()) {
            return;
        }

        // The work runs on the AsyncTask's background thread and this method returns at once. A
        // PushException from unregisterConsumeruri is kept in the task's exception field rather
        // than thrown.
        new PushListenerAsyncTask(listener) {
            @Override
            public Object doInBackground(@NonNull Object[] params) {
                try {
                    register.unregisterConsumeruri();
                } catch (PushException e) {
                    exception = e;
                }
                // A null result is returned because PushListener tasks carry no value, only
                // success or the stored exception.
                return null;
            }
        }.execute(new Void[0]);
    }

    /**
     * 通知の受け取りを許可にする。
     * register.updateConsumeruriのバックグラウンド版。
     *
     * @param listener リスナー
     */
    public void enablePushInBackground(@Nullable PushListener listener) {
        if (!checkInitialization()) {
            return;
        }

        // Like disablePushInBackground, except that it calls updateConsumeruri instead of
        // unregisterConsumeruri.
        new PushListenerAsyncTask(listener) {
            @Override
            public Object doInBackground(@NonNull Object[] params) {
                try {
                    register.updateConsumeruri();
                } catch (PushException e) {
                    exception = e;
                }
                return null;
            }
        }.execute(new Void[0]);
    }

    /**
     * アクセストークンを取得する。
     * initialze前はnull
     *
     * @return アクセストークン
     */
    @Nullable
    public String getAccessToken() {
        String access_token = null;
        if (checkInitialization()) {
            // Before initialize this returns null without touching the client.
            access_token = subscriptionClient.getAccessToken();
        }

        return access_token;
    }

    /**
     * Consumer URIの取得
     *
     * @return consumeruri
     */
    @Nullable
    public String getConsumeruri() {
        String consumeruri = null;
        if (checkInitialization()) {
            consumeruri = register.getConsumeruri();
        }

        return consumeruri;
    }

    /**
     * PushConfigの取得
     *
     * @return config
     */
    @Nullable
    public PushConfig getPushConfig() {
        PushConfig pushConfig = null;
        if (checkInitialization()) {
            // A copy is returned so that changes the caller makes cannot alter the config that the
            // background tasks read.
            pushConfig = (PushConfig) config.clone();
        }

        return pushConfig;
    }

    /**
     * ユーザー属性取得
     *
     * @param isAll    デフォルトパラメータで設定しているトピックを取得するか
     * @param topicIds デフォルト以外の取得するトピック
     * @param listener リスナー
     */
    public void getSubInfoInBackground(@NonNull final Boolean isAll,
                                       @Nullable String topicIds,
                                       @Nullable PushGetListener<Map<Integer, String>> listener) {
        if (!checkInitialization()) {
            return;
        }

        // isAll is turned into a String to travel in the String[] params. Because Boolean.toString
        // unboxes it, a null isAll throws NullPointerException on the calling thread.
        new PushGetListenerAsyncTask(listener) {
            @Override
            public Object doInBackground(@NonNull Object[] params) {
                // The cast holds because execute below passes a String[]. args[0] is "true" or
                // "false", and args[1] is topicIds, which may be null.
                String[] args = (String[]) params;
                Map<Integer, String> sub_infor = null;
                try {
                    // The consumer URI is refreshed first. If that throws, getSubInfo is skipped
                    // and the listener gets a null map with the exception.
                    register.updateConsumeruri();
                    // For example, isAll TRUE travels as "true" and parseBoolean turns it back
                    // into true.
                    sub_infor = subscriptionClient.getSubInfo(Boolean.parseBoolean(args[0]), args[1]);
                } catch (PushException e) {
                    exception = e;
                }
                return sub_infor;
            }
        }.execute(new String[]{Boolean.toString(isAll), topicIds});
    }

    /**
     * ユーザID取得
     *
     * @return userId
     */
    @Nullable
    public String getUserId() {
        String userId = null;
        if (checkInitialization()) {
            userId = subscriptionClient.getUserId();
        }

        return userId;
    }

    /**
     * ユーザID種別取得
     *
     * @return userIdType
     */
    @Nullable
    public String getUserIdType() {
        String userIdType = null;
        if (checkInitialization()) {
            userIdType = subscriptionClient.getUserIdType();
        }

        return userIdType;
    }


    /**
     * サーバーに登録しているユーザーのTopic情報を取得する
     *
     * @param listener リスナー
     */
    public void getUsersTopicsInBackground(@Nullable PushGetListener<Map<String, Boolean>>  listener) {
        if (!checkInitialization()) {
            return;
        }

        new PushGetListenerAsyncTask(listener) {
            @Override
            public Object doInBackground(@NonNull Object[] params) {
                // This stays null when either call throws, so a null map comes with the stored
                // exception.
                Map<String, Boolean> usersTopics = null;
                try {
                    register.updateConsumeruri();
                    usersTopics = subscriptionClient.getUsersTopics();
                } catch (PushException e) {
                    exception = e;
                }

                return usersTopics;
            }
        }.execute(new Void[0]);
    }

    /**
     * 初期化メソッド。
     * ログレベルを設定し、PushRegisterを生成する。
     *
     * @param ctx    Context
     * @param config PushConfig クラスの設定
     * @return 初期化処理成功：結果Bool
     */
    public boolean initialize(@NonNull Context ctx, @NonNull PushConfig config) {
        boolean ret;
        // context and config are stored before PushRegister is built. If construction fails both
        // are reset to null, so checkInitialization fails and every other method stays disabled
        // until a later initialize succeeds.
        context = ctx;
        this.config = config;

        PushConfig.DebugType logLevel = config.logLevel;
        // A switch on a null enum throws NullPointerException, so config.logLevel must be set. All
        // five values have a case, so the default branch is reached only if DebugType gains a
        // value.
        switch (logLevel) {
            case VERBOSE:
                PushLogger.setLogLevel(PushLogger.VERBOSE);
                break;
            case DEBUG:
                PushLogger.setLogLevel(PushLogger.DEBUG);
                break;
            case INFO:
                PushLogger.setLogLevel(PushLogger.INFO);
                break;
            case WARNING:
                PushLogger.setLogLevel(PushLogger.WARNING);
                break;
            case ERROR:
                PushLogger.setLogLevel(PushLogger.ERROR);
                break;
            default:
                PushLogger.setLogLevel(PushLogger.INFO);
                PushLogger.verbose("PushManager", "Set default LogLevel INFO");
        }

        // The debuggable flag from PushUtilities.isDebuggable(ctx) is passed to the logger
        // alongside the level.
        PushLogger.setIsDebuggable(PushUtilities.isDebuggable(ctx));
        PushLogger.debug("PushManager", "setLogLevel start. level=" + logLevel);

        try {
            // The register gets the caller's config object, not a copy.
            register = new PushRegister(ctx, config);
        } catch (PushException e) {
            context = null;
            this.config = null;
            PushLogger.error("PushManager", "PushRegister fail to init.");
            return false;
        }

        // The client is taken from the register so that both work on the client the register
        // built.
        subscriptionClient = register.getSubClient();
        PushLogger.verbose("PushManager", "PushManager initialize complete.");
        ret = true;
        return ret;
    }

    /**
     * トークンの一致を判定
     *
     * @param token トークン
     * @return 一致するか否か
     */
    public boolean isValidatedToken(String token) {
        boolean ret = false;
        if (!checkInitialization()) {
            return ret;
        }

        // Before initialize this returns false, whatever the token is.
        return register.isValidatedToken(token);
    }

    /**
     * アクセストークン設定。
     *
     * @param token トークン
     */
    public void setAccessToken(String token) {
        if (checkInitialization()) {
            subscriptionClient.setAccessToken(token);
        }
    }

    /**
     * ユーザID設置
     *
     * @param userId ユーザID
     */
    public void setUserId(@NonNull String userId) {
        if (checkInitialization()) {
            subscriptionClient.setUserId(userId);
        }
    }

    /**
     * ユーザID種別設置
     *
     * @param userIdType ユーザID種別
     */
    public void setUserIdType(@NonNull String userIdType) {
        if (checkInitialization()) {
            subscriptionClient.setUserIdType(userIdType);
        }
    }

    /**
     * トピック登録
     *
     * @param topicIds    配列のトピックID
     * @param isNeedPull  プル型通知を受け取るか
     * @param listener    リスナー
     */
    public void subscribeInBackground(@NonNull final Set<String> topicIds,
                                      final boolean isNeedPull,
                                      @Nullable PushListener listener) {
        if (!checkInitialization()) {
            return;
        }

        // The NonNull annotation does not stop a null at runtime, so null and empty sets are both
        // rejected here.
        if (topicIds == null || topicIds.isEmpty()) {
            PushLogger.error("PushManager", "Topics must not be empty.");
            return;
        }

        // For example, {"a","b"} becomes "a,b". The order follows the Set's iteration order.
        final String topicsIds = TextUtils.join(",", topicIds);
        // The request goes with the client (user id, type, token) set up at this call, even if the
        // manager is initialised again before the task runs.
        final PushSubscriptionClient subscriptionClient = this.subscriptionClient;
        new PushListenerAsyncTask(listener) {
            @Override
            public Object doInBackground(@NonNull Object[] params) {
                String[] args = (String[]) params;
                try {
                    // register is read from the field when the task runs, unlike
                    // subscriptionClient, which is captured above.
                    register.updateConsumeruri();
                    // args[1] is the isNeedPull flag as "true" or "false", and parseBoolean
                    // restores it.
                    subscriptionClient.subscribe(args[0], Boolean.parseBoolean(args[1]));
                } catch (PushException e) {
                    exception = e;
                }
                return null;
            }
        }.execute(new String[]{topicsIds, Boolean.toString(isNeedPull)});
    }

    /**
     * トピック群の削除（一括）、購読解除
     *
     * @param topicIds 配列のトピックID
     * @param listener リスナー
     */
    public void unsubscribeInBackground(Set<String> topicIds,
                                        @Nullable PushListener listener) {
        if (!checkInitialization()) {
            return;
        }

        // null stays null so that the task passes null to unsubscribe, which asks for all topics
        // to be removed. An empty set is refused so that it is not taken for that case.
        String topicsIds = null;
        if (topicIds == null) {
            PushLogger.verbose("PushManager", "Topics is null, topics will all delete.");
        } else if (topicIds.isEmpty()) {
            PushLogger.error("PushManager", "Topics must not be empty.");
            return;
        } else {
            topicsIds = TextUtils.join(",", topicIds);
        }

        new PushListenerAsyncTask(listener) {
            @Override
            public Object doInBackground(@NonNull Object[] params) {
                String[] args = (String[]) params;
                try {
                    register.updateConsumeruri();
                    // Here subscriptionClient is read from the field when the task runs, not
                    // captured when the method is called.
                    subscriptionClient.unsubscribe(args[0]);
                } catch (PushException e) {
                    exception = e;
                }
                return null;
            }
        }.execute(new String[]{topicsIds});
    }

    /**
     * トークン更新
     *
     * @param listener リスナー
     */
    public void updateTokenInBackground(@Nullable PushListener listener) {
        if (!checkInitialization()) {
            return;
        }

        new PushListenerAsyncTask(listener) {
            @Override
            public Object doInBackground(@NonNull Object[] params) {
                try {
                    register.updateConsumeruri();
                } catch (PushException e) {
                    exception = e;
                }
                return null;
            }
        }.execute(new String[0]);
    }

    /**
     * 渡された新しいトークンでトークン更新。
     *
     * @param token トークン
     * @param listener リスナー
     */
    public void updateTokenInBackgroundForOnNewToken(@NonNull String token, @Nullable PushListener listener) {
        if (!checkInitialization()) {
            return;
        }

        new PushListenerAsyncTask(listener) {
            @Override
            public Object doInBackground(@NonNull Object[] params) {
                try {
                    // The token given by the caller is passed on, instead of the plain
                    // updateConsumeruri used elsewhere.
                    register.updateConsumeruri(token);
                } catch (PushException e) {
                    exception = e;
                }
                return null;
            }
        }.execute(new String[0]);
    }

    /**
     * トピックIDの更新
     *
     * @param   isNeedPull     プル配信設定：isNeedPull値
     * @param   localId        ローカル端末のユーザID
     * @param   oldTopicId     更新するトピックID
     * @param   newTopicId     新しいトピックID
     * @param   listener       リスナー
     */
    public void updateTopicsInBackground(final Boolean isNeedPull,
                                         String localId,
                                         String oldTopicId,
                                         String newTopicId,
                                         PushListener listener) {
        if (!checkInitialization()) {
            return;
        }

        // A null old id is logged at verbose level and a null new id at error level. Both return
        // without starting a task, while empty strings and a null localId pass through.
        if (oldTopicId == null) {
            PushLogger.verbose("PushManager", "Old topicId must not be empty");
            return;
        }

        if (newTopicId == null) {
            PushLogger.error("PushManager", "New topicId must not be empty");
            return;
        }


        new PushListenerAsyncTask(listener) {
            @Override
            public Object doInBackground(@NonNull Object[] params) {
                String[] args = (String[]) params;
                try {
                    register.updateConsumeruri();
                    subscriptionClient.updateTopics(Boolean.parseBoolean(args[0]), args[1], args[2], args[3]);
                } catch (PushException e) {
                    exception = e;
                }
                return null;
            }
        }.execute(new String[]{Boolean.toString(isNeedPull), localId, oldTopicId, newTopicId});
    }

    /**
     * ユーザID種別の更新
     *
     * @param userIdType    ID種別
     * @param listener      リスナー
     */
    public void updateUseridTypeInBackground(final String userIdType,
                                             PushListener listener) {
        if (!checkInitialization()) {
            return;
        }

        new PushListenerAsyncTask(listener) {
            @Override
            public Object doInBackground(@NonNull Object[] params) {
                try {
                    register.updateConsumeruri();
                    // userIdType is captured as given, so a null value reaches updateUseridType.
                    subscriptionClient.updateUseridType(userIdType);
                } catch (PushException e) {
                    exception = e;
                }
                return null;
            }
        }.execute(new String[0]);
    }
}
