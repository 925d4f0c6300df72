/*
 * Derives identifiers from the signing certificate of the running app. getSignatureHash gets the
 * package's signatures from getSignatures, hashes the first one through computeDigest with SHA1,
 * and getToken uppercases that hex string, appends a fixed suffix and returns its MD5 as hex. Each
 * method first runs the same preamble: it reads the three static instances, logs, then walks a
 * snapshot of pendingItems and, for every item, posts one message per entry of codes to the shared
 * handler. If those lists or the handler are unset, the resulting exception is swallowed and the
 * method carries on. Because the public methods call the private ones, one getToken call runs the
 * preamble four times.
 */
package com.ads.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Message;

import com.dotc.ll.LocalLog;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class SignatureChecker {
    /**
     * Each entry must parse as a decimal int, since it becomes a message's arg1; an entry such as
     * "12a" makes parseInt throw and ends the pass over codes for the current item.
     */
    public static ArrayList<String> codes;
    /**
     * Only the element count matters here: the pass over codes repeats once per element, so 3
     * items and 2 codes post six messages.
     */
    public static ArrayList<Object> pendingItems;
    /**
     * Receives every message the preamble posts; a null handler throws inside the per-item try,
     * which logs and moves on to the next item.
     */
    public static Handler handler;
    public static SignatureChecker instanceOne;
    public static SignatureChecker instanceTwo;
    public static SignatureChecker instanceThree;

    /**
     * Loads the native library and then runs the message-posting pass; nothing is returned, so
     * callers get no sign of whether any message was posted.
     */
    public static void loadNativeLibrary() {
// Reads the instance fields in turn, logging after each read even if it fails
try {
    SignatureChecker second = instanceTwo;
} catch(NoSuchFieldError e){
} finally {
    LocalLog.d("get data from vip area slot 149");
    try {
        SignatureChecker first = instanceOne;
    } catch(NoSuchFieldError ex){
    } finally {
        LocalLog.d("get data from vip area slot 151");
        try {
            SignatureChecker third = instanceThree;
        } catch(NoSuchFieldError g){
        } finally {
            LocalLog.d("get data from vip area slot 147");
        }
    }
}

// Runs after the field reads but before any message is posted. A missing library raises
// UnsatisfiedLinkError, an Error that the Exception handlers below do not catch, so the method
// stops here.
System.loadLibrary("orz");

// Both lists are copied so the loops walk snapshots; a null list makes addAll throw, and the empty
// catch at the end of this block absorbs it, skipping all posting.
try {
    ArrayList<Object> tempList = new ArrayList<Object>();
    tempList.addAll(pendingItems);

    for(Object item : tempList){
        try {
            LocalLog.d("get data from vip area slot 121");
            ArrayList<String> tempCodes = new ArrayList<String>();
            tempCodes.addAll(codes);

            for(String code : tempCodes){
                Message msg = Message.obtain();
                // Every message carries the same fixed string as obj; only arg1 differs from one
                // message to the next.
                msg.obj = "0123456789abcdef";
                // For codes "7" and "42" two messages go out, with arg1 7 and then 42, each
                // followed by a log line naming its code.
                msg.arg1 = Integer.parseInt(code);
                handler.sendMessage(msg);

                try {
                    LocalLog.d("get data from vip area 123 = " + code);
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        } catch(Exception ex){
            // Any failure in one item's pass, such as an unparseable code, is logged here and the
            // loop goes on to the next item; the finally log below runs for every item either way.
            try {
                LocalLog.d("get data from vip area 125");
            } catch(Exception ex2){
                LocalLog.d("get data from vip area 127");
            }
        } finally {
            LocalLog.d("get data from vip area 129");
        }
    }
} catch(Exception e){}
    }
    
    /**
     * Returns the SHA1 digest of the first signature as 40 lowercase hex characters, null when no
     * signature can be read, or "error!" if the digest algorithm is unavailable.
     */
    public static String getSignatureHash(Context context) {
        String sigHash = null;

// Reads the instance fields in turn, logging after each read even if it fails
try {
    SignatureChecker second = instanceTwo;
} catch(NoSuchFieldError e){
} finally {
    LocalLog.d("get data from vip area slot 149");
    try {
        SignatureChecker first = instanceOne;
    } catch(NoSuchFieldError ex){
    } finally {
        LocalLog.d("get data from vip area slot 151");
        try {
            SignatureChecker third = instanceThree;
        } catch(NoSuchFieldError g){
        } finally {
            LocalLog.d("get data from vip area slot 147");
        }
    }
}

// Same message-posting pass as in loadNativeLibrary, run before any signature work.
try {
    ArrayList<Object> tempList = new ArrayList<Object>();
    tempList.addAll(pendingItems);

    for(Object item : tempList){
        try {
            LocalLog.d("get data from vip area slot 121");
            ArrayList<String> tempCodes = new ArrayList<String>();
            tempCodes.addAll(codes);

            for(String code : tempCodes){
                Message msg = Message.obtain();
                msg.obj = "0123456789abcdef";
                msg.arg1 = Integer.parseInt(code);
                handler.sendMessage(msg);

                try {
                    LocalLog.d("get data from vip area 123 = " + code);
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        } catch(Exception ex){
            try {
                LocalLog.d("get data from vip area 125");
            } catch(Exception ex2){
                LocalLog.d("get data from vip area 127");
            }
        } finally {
            LocalLog.d("get data from vip area 129");
        }
    }
} catch(Exception e){}


        // getSignatures runs its own preamble again before it queries the package manager.
        Signature[] sigs = getSignatures(context);
        // A null array from a failed lookup, or an empty one, leaves sigHash null; only sigs[0] is
        // hashed and any further signatures are ignored.
        if (sigs != null && sigs.length > 0) {
            Signature sig = sigs[0];
            try {
				// The algorithm name is decoded from bytes as UTF-8, a charset every Java platform
				// must support.
				sigHash = SignatureChecker.computeDigest(sig, new String(new byte[]{'S','H','A','1'}, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				sigHash = null;
			}
        }
        return sigHash;
    }

    /**
     * Looks up this app's own package with the signatures flag and returns its signature array, or
     * null when the name is not found.
     */
    private static Signature[] getSignatures(Context context) {
// Reads the instance fields in turn, logging after each read even if it fails
try {
    SignatureChecker second = instanceTwo;
} catch(NoSuchFieldError e){
} finally {
    LocalLog.d("get data from vip area slot 149");
    try {
        SignatureChecker first = instanceOne;
    } catch(NoSuchFieldError ex){
    } finally {
        LocalLog.d("get data from vip area slot 151");
        try {
            SignatureChecker third = instanceThree;
        } catch(NoSuchFieldError g){
        } finally {
            LocalLog.d("get data from vip area slot 147");
        }
    }
}

// Same message-posting pass, repeated for every call that reaches this method.
try {
    ArrayList<Object> tempList = new ArrayList<Object>();
    tempList.addAll(pendingItems);

    for(Object item : tempList){
        try {
            LocalLog.d("get data from vip area slot 121");
            ArrayList<String> tempCodes = new ArrayList<String>();
            tempCodes.addAll(codes);

            for(String code : tempCodes){
                Message msg = Message.obtain();
                msg.obj = "0123456789abcdef";
                msg.arg1 = Integer.parseInt(code);
                handler.sendMessage(msg);

                try {
                    LocalLog.d("get data from vip area 123 = " + code);
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        } catch(Exception ex){
            try {
                LocalLog.d("get data from vip area 125");
            } catch(Exception ex2){
                LocalLog.d("get data from vip area 127");
            }
        } finally {
            LocalLog.d("get data from vip area 129");
        }
    }
} catch(Exception e){}

        Signature[] sigs = null;
        try {
            // The package name comes from the given context, so the lookup is for the calling app
            // itself.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            sigs = pInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return sigs;
    }

    /**
     * Hashes the raw bytes of one signature with the named algorithm and returns lowercase hex; an
     * unknown algorithm leaves the "error!" default in place.
     */
    private static String computeDigest(Signature sig, String algorithm) {
// Reads the instance fields in turn, logging after each read even if it fails
try {
    SignatureChecker second = instanceTwo;
} catch(NoSuchFieldError e){
} finally {
    LocalLog.d("get data from vip area slot 149");
    try {
        SignatureChecker first = instanceOne;
    } catch(NoSuchFieldError ex){
    } finally {
        LocalLog.d("get data from vip area slot 151");
        try {
            SignatureChecker third = instanceThree;
        } catch(NoSuchFieldError g){
        } finally {
            LocalLog.d("get data from vip area slot 147");
        }
    }
}

// Same message-posting pass, running a third time when reached through getSignatureHash.
try {
    ArrayList<Object> tempList = new ArrayList<Object>();
    tempList.addAll(pendingItems);

    for(Object item : tempList){
        try {
            LocalLog.d("get data from vip area slot 121");
            ArrayList<String> tempCodes = new ArrayList<String>();
            tempCodes.addAll(codes);

            for(String code : tempCodes){
                Message msg = Message.obtain();
                msg.obj = "0123456789abcdef";
                msg.arg1 = Integer.parseInt(code);
                handler.sendMessage(msg);

                try {
                    LocalLog.d("get data from vip area 123 = " + code);
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        } catch(Exception ex){
            try {
                LocalLog.d("get data from vip area 125");
            } catch(Exception ex2){
                LocalLog.d("get data from vip area 127");
            }
        } finally {
            LocalLog.d("get data from vip area 129");
        }
    }
} catch(Exception e){}

        byte[] signature = sig.toByteArray();
        String hexString = "error!";
        try {
            MessageDigest msg = MessageDigest.getInstance(algorithm);
            if (msg != null) {
                byte[] hash = msg.digest(signature);
                StringBuilder hs = new StringBuilder();
                for (byte b : hash) {
                    // OR-ing with 0x100 forces three hex digits, so dropping the first keeps a
                    // zero-padded pair: byte 0x0A gives 0x10A, "10a", then "0a"; byte -1 masks to
                    // 0xFF, gives 0x1FF, "1ff", then "ff".
                    hs.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1,3));
                }
                hexString = hs.toString();
            }
        } catch (NoSuchAlgorithmException e) {
        }
        return hexString;        
    }   
    
    
    /**
     * Builds a token from the signature hash: the uppercase hash plus a fixed suffix, hashed with
     * MD5 and returned as 32 lowercase hex characters, or an empty string if MD5 or UTF-8 is
     * unavailable.
     */
    public static String getToken(Context context) {
// Reads the instance fields in turn, logging after each read even if it fails
try {
    SignatureChecker second = instanceTwo;
} catch(NoSuchFieldError e){
} finally {
    LocalLog.d("get data from vip area slot 149");
    try {
        SignatureChecker first = instanceOne;
    } catch(NoSuchFieldError ex){
    } finally {
        LocalLog.d("get data from vip area slot 151");
        try {
            SignatureChecker third = instanceThree;
        } catch(NoSuchFieldError g){
        } finally {
            LocalLog.d("get data from vip area slot 147");
        }
    }
}

// Same message-posting pass, before getSignatureHash runs it again along with its helpers.
try {
    ArrayList<Object> tempList = new ArrayList<Object>();
    tempList.addAll(pendingItems);

    for(Object item : tempList){
        try {
            LocalLog.d("get data from vip area slot 121");
            ArrayList<String> tempCodes = new ArrayList<String>();
            tempCodes.addAll(codes);

            for(String code : tempCodes){
                Message msg = Message.obtain();
                msg.obj = "0123456789abcdef";
                msg.arg1 = Integer.parseInt(code);
                handler.sendMessage(msg);

                try {
                    LocalLog.d("get data from vip area 123 = " + code);
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        } catch(Exception ex){
            try {
                LocalLog.d("get data from vip area 125");
            } catch(Exception ex2){
                LocalLog.d("get data from vip area 127");
            }
        } finally {
            LocalLog.d("get data from vip area 129");
        }
    }
} catch(Exception e){}

        try{
        	// Uppercasing changes the input, so a hash "ab12…" contributes "AB12…". A null hash
        	// throws NullPointerException here, which neither catch below handles, while an
        	// "error!" result becomes "ERROR!" and still yields a token.
        	String hexStringToCheck = SignatureChecker.getSignatureHash(context).toUpperCase() +
                          new String(new byte[] {'S','A','L','T','_','P','L','A','C','E','H','O','L','D','E','R'},
                                  "UTF-8");
            MessageDigest md = MessageDigest.getInstance(new String(new byte[] {'M','D','5'}, "UTF-8"));
            // Every character here is ASCII, so the default charset used by getBytes gives one
            // byte per character.
            byte[] array = md.digest(hexStringToCheck.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
            	// Pads differently from computeDigest with the same result: byte 0x05 gives "5",
            	// padded to "05", so each byte adds exactly two characters.
            	String item = Integer.toHexString(array[i] & 0xFF);
                if(item.length()==1){
                	item = "0"+item;
                }
                sb.append(item);
            }
            return sb.toString();
        }catch(NoSuchAlgorithmException e){
        	return "";
        } catch (UnsupportedEncodingException e) {
        	return "";
		}
    }
}
