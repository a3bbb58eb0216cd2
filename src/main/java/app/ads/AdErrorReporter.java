package app.ads;

import android.content.Context;

/** Reports errors to the ad error logger. */
public abstract class AdErrorReporter {

  /** Reports {@code error} for the given query, sampled by a flag value. */
  public static void reportError(wrapping.ObjectWrapper contextWrapper, Throwable error, String queryId) {
    Context context = wrapping.ObjectUnwrapper.unwrap(contextWrapper);
    AdLogger.forContext(context).report(error, queryId, ((Double) AdFlags.errorSampleRate.get()).floatValue());
  }
}
