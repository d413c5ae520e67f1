/*
 * Holds five request values (packagename, chanleid, vercode, token, uid) with getters that read
 * the fields directly and setters that assign them inside a state loop. Each loop starts from a
 * state supplied by a helper class and switches on it. Next states are computed from static fields
 * shared with StringCodec, ConstantsHolderA and the StrDecoder classes until a return case is
 * reached. Several branches write or reset those shared fields, so setting one value here can
 * change the path other setters take.
 */
package com.solrolor.lib.bean;

import com.hello.wxspmy.wxapi.StringCodec;
import com.hello.wxspmy.wxapi.ConstantsHolderA;

public class UserlogoutRequest {
    private String packagename;
    private String chanleid;
    private int vercode;
    private String token;
    private String uid;

    public String getChanleid() {
        return chanleid;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public int getVercode() {
        return vercode;
    }

    public void setChanleid(String chanleid) {
        int nextState = StrDecoderA.enter("");
        while (true) {
            switch (nextState) {
                case 1747780:
                    {
                        String stateKey;
                        // Whichever branch runs, stateKey is an empty string; the only difference
                        // is whether ConstantsHolderA.reset runs first.
                        if (ConstantsHolderA.keyA + (ConstantsHolderA.keyA + 8265) <= 0) {
                            ConstantsHolderA.reset();
                            stateKey = "";
                        } else {
                            stateKey = "";
                        }
                        nextState = ConstantsHolderA.nextState(stateKey);
                        continue;
                    }
                case 1752520:
                    return;
                case 1754659:
                    this.chanleid = chanleid;
                    // Stores chanleid; a non-negative StringCodec.keyB hands the next state to
                    // StrDecoderB.next, and otherwise it is computed from keyE and keyA.
                    nextState = StringCodec.keyB >= 0 ? StrDecoderB.next("")
                            : StrDecoderC.keyE - ConstantsHolderA.keyA + 1752391;
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setPackagename(String packagename) {
        int nextState = StringCodec.jump("");
        while (true) {
            switch (nextState) {
                case 56544:
                    {
                        String stateKey;
                        if (StrDecoderC.poll() <= 0) {
                            StringCodec.check();
                            stateKey = "";
                        } else {
                            stateKey = "";
                        }
                        nextState = StrDecoderA.enter(stateKey);
                        continue;
                    }
                case 1751526:
                    return;
                case 1753694:
                    this.packagename = packagename;
                    if (ConstantsHolderA.keyA * (StrDecoderB.keyD % -112) <= 0) {
                        // Overwriting StringCodec.keyB here affects later state calculations in
                        // both bean classes.
                        StringCodec.keyB = 80;
                    }
                    nextState = ConstantsHolderA.nextState("");
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setToken(String token) {
        int nextState = StrDecoderA.enter("");
        while (true) {
            switch (nextState) {
                case 1748676:
                    nextState = StrDecoderB.keyD - ConstantsHolderA.keyA ^ 0x1ac54a;
                    continue;
                case 1754474:
                    this.token = token;
                    // Stores token; when the quotient is non-zero, StrDecoderB.keyD is set to 55
                    // and the state restarts from StrDecoderA.enter.
                    if (StrDecoderC.keyE / (StrDecoderC.keyE + 9739) != 0) {
                        StrDecoderB.keyD = 55;
                        nextState = StrDecoderA.enter("");
                        continue;
                    }
                    nextState = StrDecoderC.keyE % StrDecoderA.keyC + 1755384;
                    continue;
                case 1755430:
                    return;
                default:
                    continue;
            }
        }
    }

    public void setUid(String uid) {
        int nextState = StrDecoderC.step("");
        while (true) {
            switch (nextState) {
                case 1748671:
                    nextState = StringCodec.keyB % StrDecoderB.keyD ^ 0xffe53d95;
                    continue;
                case 1750628:
                    return;
                case 1753668:
                    this.uid = uid;
                    // Stores uid; a non-positive StrDecoderA.keyC triggers ConstantsHolderA.reset
                    // before the next state is fetched.
                    if (StrDecoderA.keyC <= 0) {
                        ConstantsHolderA.reset();
                        nextState = StrDecoderC.step("");
                        continue;
                    }
                    nextState = (StrDecoderA.keyC | StrDecoderC.keyE) ^ 0x1ab61b;
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setVercode(int vercode) {
        int nextState = ConstantsHolderA.nextState("");
        while (true) {
            switch (nextState) {
                case 56509:
                    return;
                case 1751746:
                    // This case only chooses the next state and may set StrDecoderB.keyD; vercode
                    // itself is stored in state 1751771.
                    if ((ConstantsHolderA.keyA | StrDecoderC.keyE ^ 0x9e3) >= 0) {
                        StrDecoderB.keyD = 61;
                        nextState = StrDecoderC.step("");
                        continue;
                    }
                    nextState = StrDecoderA.keyC % ConstantsHolderA.keyA + 1751690;
                    continue;
                case 1751771:
                    this.vercode = vercode;
                    nextState = StrDecoderC.step("");
                    continue;
                default:
                    continue;
            }
        }
    }
}
