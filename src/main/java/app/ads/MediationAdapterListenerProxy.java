/*
 * Sending side of MediationAdapterListener. Each callback packs its arguments into a parcel and
 * sends it over the binder under a fixed code, reading no reply. Codes and argument order must
 * match MediationAdapterListenerStub.dispatchTransaction, which reads the same layout for each
 * code. A mismatch delivers the wrong callback or misreads arguments. Codes 7, 12 and 19 are never
 * sent from here.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import client.AdDataParcel;

public final class MediationAdapterListenerProxy extends Accent implements MediationAdapterListener {
   MediationAdapterListenerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
   }

   @Override
   public final void onAdImpression() {
      // Callbacks without arguments send a parcel with no payload.
      this.transactNoReply(8, this.obtainParcel());
   }

   @Override
   public final void onAdFailedWithCode(int errorCode, String message) {
      Parcel data = this.obtainParcel();
      // Error code first, then message, matching what the stub reads for code 22.
      data.writeInt(errorCode);
      data.writeString(message);
      this.transactNoReply(22, data);
   }

   @Override
   public final void onAdFailed(int errorCode) {
      Parcel data = this.obtainParcel();
      data.writeInt(errorCode);
      this.transactNoReply(3, data);
   }

   @Override
   public final void onAdLoadedWithData(AdDataParcel adData) {
      Parcel data = this.obtainParcel();
      // The stub reads this back for code 23 using AdDataParcel.CREATOR.
      ShutterAnimationListener.writeParcelable(data, adData);
      this.transactNoReply(23, data);
   }

   @Override
   public final void onAdLoadedWithAdapter(NativeCustomTemplateAd ad, String name) {
      Parcel data = this.obtainParcel();
      // The ad goes first as an interface reference, then the name; the receiver reads the binder
      // before the string.
      ShutterAnimationListener.writeStrongInterface(data, ad);
      data.writeString(name);
      this.transactNoReply(10, data);
   }

   @Override
   public final void onAdLoaded() {
      this.transactNoReply(1, this.obtainParcel());
   }

   @Override
   public final void onAdClicked() {
      this.transactNoReply(2, this.obtainParcel());
   }

   @Override
   public final void onAdClosed() {
      this.transactNoReply(6, this.obtainParcel());
   }

   @Override
   public final void onAdEvent(String name, String info) {
      Parcel data = this.obtainParcel();
      // Name comes before info; writing them the other way round would swap the strings the
      // receiver sees.
      data.writeString(name);
      data.writeString(info);
      this.transactNoReply(9, data);
   }

   @Override
   public final void onAdOpened() {
      this.transactNoReply(5, this.obtainParcel());
   }

   @Override
   public final void onAdStarted() {
      this.transactNoReply(4, this.obtainParcel());
   }

   @Override
   public final void onAdCompleted() {
      this.transactNoReply(11, this.obtainParcel());
   }

   @Override
   public final void onAdReady() {
      this.transactNoReply(13, this.obtainParcel());
   }

   @Override
   public final void onAdMetadata(AdMetadataParcel metadata) {
      Parcel data = this.obtainParcel();
      ShutterAnimationListener.writeParcelable(data, metadata);
      this.transactNoReply(14, data);
   }

   @Override
   public final void onAdPaused() {
      this.transactNoReply(15, this.obtainParcel());
   }

   @Override
   public final void setListener(MediationListener listener) {
      Parcel data = this.obtainParcel();
      // The listener is sent as an interface, and the stub rebuilds it with
      // MediationListenerStub.asInterface.
      ShutterAnimationListener.writeStrongInterface(data, listener);
      this.transactNoReply(16, data);
   }

   @Override
   public final void onAdDisplayFailed(int errorCode) {
      Parcel data = this.obtainParcel();
      data.writeInt(errorCode);
      this.transactNoReply(17, data);
   }

   @Override
   public final void onAdResumed() {
      this.transactNoReply(18, this.obtainParcel());
   }

   @Override
   public final void onAdRewarded() {
      this.transactNoReply(20, this.obtainParcel());
   }

   @Override
   public final void onAdMessage(String message) {
      Parcel data = this.obtainParcel();
      data.writeString(message);
      this.transactNoReply(21, data);
   }

   @Override
   public final void onAdDataReady(AdDataParcel adData) {
      Parcel data = this.obtainParcel();
      // Same layout as onAdLoadedWithData, but sent under code 24, so the two events are told
      // apart only by their code.
      ShutterAnimationListener.writeParcelable(data, adData);
      this.transactNoReply(24, data);
   }
}
