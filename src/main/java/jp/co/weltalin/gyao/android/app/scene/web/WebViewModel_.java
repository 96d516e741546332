/*
 * Creates a WebViewModel tied to a Context and fills its title, app, router and tvRouter fields
 * from it; getInstance_ always returns a new object, and rebind repeats the same filling for a new
 * context.
 */
package jp.co.weltalin.gyao.android.app.scene.web;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.TvRouter_;

public final class WebViewModel_
  extends WebViewModel
{
  private Context context_;
  
  private WebViewModel_(Context paramContext)
  {
    this.context_ = paramContext;
    init_();
  }
  
  public static WebViewModel_ getInstance_(Context paramContext)
  {
    return new WebViewModel_(paramContext);
  }
  
  /**
   * Runs from both the constructor and rebind, so the fields always reflect the context most
   * recently supplied.
   */
  private void init_()
  {
    this.title = this.context_.getResources().getString(2131427630);
    this.app = GyaoApplication_.getInstance();
    this.router = Router_.getInstance_(this.context_);
    this.tvRouter = TvRouter_.getInstance_(this.context_);
  }
  
  public void rebind(Context paramContext)
  {
    this.context_ = paramContext;
    init_();
  }
}
