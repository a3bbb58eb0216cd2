/*
 * Checks downloaded split APK files against the installed app before they are used. getPackageInfo
 * loads and caches this package's PackageInfo with signatures, which both verifyVersionCodes and
 * verifySignatures read. verifyVersionCodes parses each split's manifest with a ManifestParser
 * built over the SplitFileLocator and compares version codes, splitFilesExist checks that a file
 * is present for each requested split id, and verifySignatures requires every app signing
 * certificate to lead a signer chain of each split. Each check returns false at the first failing
 * file.
 */
package cynenex.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import splitfiles.SplitFileLocator;
import splitfiles.SplitFileSource;

public final class SplitVerifier {
    private final Context context;
    private final ManifestParser dexLoader;
    private final SplitFileLocator fileLocator;
    private PackageInfo packageInfoCache;
    private final SplitInfoSource splitInfoSource;

    public SplitVerifier(Context context, SplitFileLocator locator, SplitInfoSource infoSource) {
        ManifestParser manifestParser = new ManifestParser(new SplitFileSource(locator));
        this.fileLocator = locator;
        this.splitInfoSource = infoSource;
        this.context = context;
        this.dexLoader = manifestParser;
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES, so the signatures array is filled; a
     * NameNotFoundException returns null without caching, so the next call tries again.
     */
    private final PackageInfo getPackageInfo() {
        if (this.packageInfoCache == null) {
            try {
                this.packageInfoCache = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 64);
            } catch (PackageManager.NameNotFoundException unused) {
                return null;
            }
        }
        return this.packageInfoCache;
    }

    /**
     * Parses one signing blob as an X.509 certificate; a decoding failure is logged and gives
     * null, which verifySignatures skips.
     */
    private static X509Certificate decodeCertificate(Signature signature) {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X509").generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
        } catch (CertificateException e) {
            Log.e("CyneNex", "Cannot decode certificate.", e);
            return null;
        }
    }

    // Every split must carry the same version code as the installed app.
    public final boolean verifyVersionCodes(File[] fileArr) throws IOException, XmlPullParserException {
        PackageInfo packageInfo = getPackageInfo();
        // getLongVersionCode exists from API 28 and includes the major version; older releases
        // only have the int versionCode.
        long longVersionCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
        AssetManager assetManager = (AssetManager) ReflectionUtils.newInstance(AssetManager.class);
        int length = fileArr.length;
        // Walks the files from last to first; an empty array returns true. For example, app code 5
        // and splits reporting 5 and 4 stop at the file reporting 4 and return false.
        do {
            length--;
            if (length < 0) {
                return true;
            }
            this.dexLoader.parse(assetManager, fileArr[length]);
        } while (longVersionCode == this.dexLoader.versionCode());
        return false;
    }

    /**
     * Reads the split_id extra of each Intent and asks the locator for that split's file; an empty
     * list returns true and the first missing file returns false.
     */
    public final boolean splitFilesExist(List list) throws IOException {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String stringExtra = ((Intent) it.next()).getStringExtra("split_id");
            if (!this.fileLocator.splitFile(stringExtra).exists()) {
                return false;
            }
        }
        return true;
    }

    public final boolean verifySignatures(File[] fileArr) {
        List appCertificates;
        PackageInfo packageInfo = getPackageInfo();
        // App certificates are the decodable ones among the package's signatures; with none,
        // verification fails before any split is read.
        if (packageInfo == null || packageInfo.signatures == null) {
            appCertificates = null;
        } else {
            List certificates = new ArrayList();
            Signature[] signatureArr = packageInfo.signatures;
            int length = signatureArr.length;
            for (int index = 0; index < length; index++) {
                X509Certificate certificate = decodeCertificate(signatureArr[index]);
                if (certificate != null) {
                    certificates.add(certificate);
                }
            }
            appCertificates = certificates;
        }
        if (appCertificates != null && !appCertificates.isEmpty()) {
            int length2 = fileArr.length;
            // Files are checked from last to first, and an empty array with app certificates
            // present returns true.
            while (true) {
                length2--;
                if (length2 >= 0) {
                    File file = fileArr[length2];
                    try {
                        String absolutePath = file.getAbsolutePath();
                        X509Certificate[][] splitCertificates;
                        try {
                            splitCertificates = ApkSignatureReader.readCertificates(absolutePath);
                        } catch (Exception e) {
                            Log.e("CyneNex", "Downloaded split " + absolutePath + " is not signed.", e);
                            Log.e("CyneNex", "Split verification failure.");
                            return false;
                        }
                        // A split counts as unsigned when the reader returns nothing, no signer
                        // chains, or an empty first chain.
                        if (splitCertificates == null || splitCertificates.length == 0 || splitCertificates[0].length == 0) {
                            Log.e("CyneNex", "Downloaded split " + absolutePath + " is not signed.");
                        } else {
                            if (!appCertificates.isEmpty()) {
                                // Each app certificate has to lead one of the split's signer chains.
                                Iterator it = appCertificates.iterator();
                                appCertificateLoop: while (it.hasNext()) {
                                    X509Certificate appCertificate = (X509Certificate) it.next();
                                    for (X509Certificate[] signerChain : splitCertificates) {
                                        // Only the first entry of each chain, the signer's own
                                        // certificate, is compared. For example, app certificates
                                        // A and B against split chains [A, X] and [C, Y] fail on
                                        // B.
                                        if (signerChain[0].equals(appCertificate)) {
                                            continue appCertificateLoop;
                                        }
                                    }
                                    Log.i("CyneNex", "There's an app certificate that doesn't sign the split.");
                                    Log.e("CyneNex", "Split verification failure.");
                                    return false;
                                }
                                continue;
                            }
                            Log.e("CyneNex", "No certificates found for app.");
                        }
                        Log.e("CyneNex", "Split verification failure.");
                        return false;
                    } catch (Exception e2) {
                        Log.e("CyneNex", "Split verification error.", e2);
                        return false;
                    }
                }
                return true;
            }
        } else {
            Log.e("CyneNex", "No app certificates found.");
            return false;
        }
    }
}
