/*
 * Adapts load results to a ResultCallback, passing on the payload given at construction when the
 * load succeeds and a converted error when it fails.
 */
package ads.client;

import sdk.ResultCallback;

public final class ResultCallbackAdapter
  extends AccentWeight
{
  private final ResultCallback listener;
  private final Object payload;
  
  public ResultCallbackAdapter(ResultCallback paramResultCallback, Object paramObject)
  {
    listener = paramResultCallback;
    payload = paramObject;
  }
  
  @Override
  public final void onLoadFailed(ContentAdLoadedListener paramContentAdLoadedListener)
  {
    if (listener != null) {
      listener.onFailure(paramContentAdLoadedListener.toAdError());
    }
  }
  
  @Override
  public final void onLoaded()
  {
    // Success is reported only when both the listener and the payload are non-null; otherwise the
    // event is dropped.
    if ((listener != null) && (payload != null)) {
      listener.onSuccess(payload);
    }
  }
}
