/*
 * Processes the startup config reply for SplashActivity. On an OK code it saves the config data in
 * preferences, and the token when none is stored yet, then reloads UserSession. When an update is
 * flagged it also puts the update extras on the activity's nextIntent.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.Config;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.util.PreferenceUtil;

class ConfigSubscriber extends ResultSubscriber{
  final SplashActivity activity;
  ConfigSubscriber(SplashActivity owner) {
    super();
    this.activity = owner;
  }

  @Override
  public void handleResult(BaseEntity entity) {
    handleConfig((Config) entity);
  }

  public void handleConfig(Config config) {
    super.handleResult(config);
    if (config.isOKCode()) {
      // 保存本地缓存
      PreferenceUtil.putObject("config", config.data);
      // A token already stored is kept; the server's userToken is written only when the "token"
      // key is absent.
      if (!PreferenceUtil.contains("token")) {
        PreferenceUtil.put("token", config.data.userToken);
      }
      // Runs after both preference writes above.
      UserSession.getInstance().load();
      if (config.data.isNeedUpdate == 1) {
        activity.nextIntent.putExtra("has_new_version", true);
        activity.nextIntent.putExtra("app_update_url", config.data.updateUrl);
        activity.nextIntent.putExtra("app_update_content", config.data.updateContent);
        // Becomes true only when isMustUpdate is exactly 1; 0, 2 or any other value gives false.
        activity.nextIntent.putExtra("is_must_update", config.data.isMustUpdate == 1);
      }
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (UserSession.getInstance().getConfig() == null) {
    }
  }

  @Override
  public void onCompleted() {
    super.onCompleted();
  }

  @Override
  public void onNext(Object o) {
    handleConfig((Config) o);
  }
}
