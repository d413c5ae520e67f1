/*
 * Holds the fields of one exception report: device identifiers, Android and app version codes, an
 * error message, package, model, version and md5. The SerializedName annotation maps packageX to
 * the JSON key "package", since package is a Java keyword. Every setter, and the static decoder,
 * runs as a loop over an int state, where each switch case does one step and then picks the next
 * state from the static seeds and state methods of ConstantsHolderA, StringCodec, FlowGate,
 * FlowLatch and FlowSwitch. Those seeds are shared mutable statics, and several setters assign
 * them, so one call changes the arithmetic that later calls see. Getters read the fields directly.
 */
package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;
import com.hello.wxspmy.wxapi.StringCodec;
import com.hello.wxspmy.wxapi.ConstantsHolderA;

public class SaveExceptionRequest {
    private int type;
    private String imei;
    private String androidvercode;
    private String machinemac;
    private int appvercode;
    private int chanleid;
    private String uniqueid;
    private String errormsg;
    @SerializedName("package")
    private String packageX;
    private String model;
    private String ver;
    private String md5;

    // Decodes the string from its end, XOR-ing characters alternately with 0x40 and 0x76.
    public static String decryptString(Object encoded) {
        // The starting state comes from ConstantsHolderA.holderState; each case does one step of
        // the decode and then sets the next state, and the loop leaves only through the return in
        // case 1754409.
        int state = ConstantsHolderA.holderState("");
        // These locals are shared between cases, so a case is meaningful only after the cases that
        // assign what it reads: input before length, length before chars and lastIndex, and pos
        // before ch.
        char[] chars = null;
        String input = null;
        char ch = '\0';
        int prevPos = 0;
        int length = 0;
        int nextPos = 0;
        int lastIndex = 0;
        int pos = 0;
        while (true) {
            String switchKey;
            String holderKey;
            String codecKey;
            switch (state) {
                case 1746877:
                case 1749671: {
                    // Either branch leaves this case: the first by breaking to the common
                    // switchState call after the switch, the second by arithmetic on the seeds.
                    if (FlowGate.gateSeed * (StringCodec.codecSeed + 5627) <= 0) {
                        ConstantsHolderA.holderTick();
                        switchKey = "";
                        break;
                    }
                    state = ConstantsHolderA.holderSeed % FlowLatch.latchSeed + 1753548;
                    continue;
                }
                case 1746904: {
                    // For an empty input lastIndex becomes -1, so the pos >= 0 test in case
                    // 1753516 fails on the first pass and no character is written.
                    lastIndex = length - 1;
                    state = FlowSwitch.switchState("");
                    continue;
                }
                case 1748618: {
                    // The character just left of pos is XOR-ed with 0x76 straight from input,
                    // without going through ch.
                    chars[prevPos] = (char) (input.charAt(prevPos) ^ 0x76);
                    if (FlowSwitch.switchTick() <= 0) {
                        FlowSwitch.switchTick();
                        codecKey = "";
                        state = StringCodec.codecState(codecKey);
                        continue;
                    }
                    state = ConstantsHolderA.holderSeed * FlowLatch.latchSeed + 1751329;
                    continue;
                }
                case 1748799: {
                    // A null input makes length() throw NullPointerException here.
                    length = input.length();
                    if (FlowLatch.latchSeed + (FlowGate.gateSeed ^ 0xfffff267) >= 0) {
                        state = FlowGate.gateState("");
                        continue;
                    }
                    // Reaches the allocation case 1748861 when holderSeed + codecSeed is -130.
                    state = ConstantsHolderA.holderSeed + StringCodec.codecSeed + 1748991;
                    continue;
                }
                case 1748828: {
                    // Each round moves two places left, one per key, so for length 5 pos runs 4,
                    // 2, 0 while prevPos runs 3, 1, -1.
                    nextPos = prevPos - 1;
                    state = (FlowGate.gateSeed | FlowSwitch.switchSeed % 2033) <= 0
                            ? FlowGate.gateState("")
                            : StringCodec.codecSeed % ConstantsHolderA.holderSeed + 1748665;
                    continue;
                }
                case 1748861: {
                    // The output has the input's length, and the two keys together cover each
                    // index once, so a full run fills every slot before the return.
                    chars = new char[length];
                    switchKey = "";
                    break;
                }
                case 1750563: {
                    // A negative prevPos means the input had an odd length and index 0 was the
                    // last one written, under 0x40.
                    if (prevPos >= 0) {
                        // With a quotient of zero the second branch lands on case 1748828, which
                        // computes nextPos.
                        state = ConstantsHolderA.holderSeed - (FlowLatch.latchSeed - 9720) <= 0
                                ? FlowSwitch.switchState("")
                                : FlowSwitch.switchSeed / ConstantsHolderA.holderSeed + 1748828;
                        continue;
                    }
                    state = ConstantsHolderA.holderState(StringCodec.codecSeed >= 0 ? "" : "");
                    continue;
                }
                case 1750569: {
                    prevPos = pos - 1;
                    switchKey = "";
                    break;
                }
                case 1750626: {
                    // Counting the last character as step 0, the even steps from the end use key
                    // 0x40, taking the character read into ch.
                    chars[pos] = (char) (ch ^ 0x40);
                    if ((ConstantsHolderA.holderSeed ^ FlowGate.gateSeed + 8373) >= 0) {
                        ConstantsHolderA.holderTick();
                        state = FlowSwitch.switchState("");
                        continue;
                    }
                    // When switchSeed % latchSeed is 36 this yields 1750569, the case that sets
                    // prevPos.
                    state = FlowSwitch.switchSeed % FlowLatch.latchSeed ^ 0x1ab60d;
                    continue;
                }
                case 1750756: {
                    state = ConstantsHolderA.holderState(FlowLatch.latchSeed >= 0 ? "" : "");
                    continue;
                }
                case 1751493: {
                    if (StringCodec.codecSeed >= 0) {
                        // Writes the shared FlowGate.gateSeed, which changes branch tests in this
                        // and other methods on later calls.
                        FlowGate.gateSeed = 86;
                        holderKey = "";
                        state = ConstantsHolderA.holderState(holderKey);
                        continue;
                    }
                    state = StringCodec.codecSeed ^ FlowLatch.latchSeed ^ 0x1aa7a1;
                    continue;
                }
                case 1752740: {
                    state = ConstantsHolderA.holderState(StringCodec.codecSeed >= 0 ? "" : "");
                    continue;
                }
                case 1753516: {
                    // pos goes negative only after an even-length input is fully decoded, for
                    // example length 4 gives pos 3, then 1, then -1.
                    if (pos >= 0) {
                        if (FlowSwitch.switchSeed <= 0) {
                            FlowLatch.latchTick();
                            state = StringCodec.codecState("");
                            continue;
                        }
                        state = StringCodec.codecSeed * ConstantsHolderA.holderSeed ^ 0x1ac694;
                        continue;
                    }
                    state = ConstantsHolderA.holderState(StringCodec.codecSeed >= 0 ? "" : "");
                    continue;
                }
                case 1753609: {
                    if (StringCodec.codecSeed >= 0) {
                        StringCodec.codecTick();
                        state = ConstantsHolderA.holderState("");
                        // Both branches start pos at lastIndex; they differ only in the codecTick
                        // call and in which state method picks the next step.
                        pos = lastIndex;
                        continue;
                    }
                    codecKey = "";
                    pos = lastIndex;
                    state = StringCodec.codecState(codecKey);
                    continue;
                }
                case 1754409: {
                    return new String(chars);
                }
                case 1754442: {
                    // A non-String argument throws ClassCastException here.
                    input = (String) encoded;
                    state = StringCodec.codecState((FlowSwitch.switchSeed
                            | FlowGate.gateSeed + 8214) <= 0 ? "" : "");
                    continue;
                }
                case 1755561: {
                    ch = input.charAt(pos);
                    if (FlowLatch.latchSeed - (StringCodec.codecSeed - 3315) <= 0) {
                        state = ConstantsHolderA.holderState("");
                        continue;
                    }
                    state = FlowGate.gateState("");
                    continue;
                }
                case 1755562: {
                    if (FlowSwitch.switchSeed <= 0) {
                        FlowLatch.latchTick();
                        state = StringCodec.codecState("");
                        // Both branches move pos to nextPos before the next round tests pos >= 0.
                        pos = nextPos;
                        continue;
                    }
                    holderKey = "";
                    pos = nextPos;
                    state = ConstantsHolderA.holderState(holderKey);
                    continue;
                }
                default: {
                    continue;
                }
            }
            // Reached only by cases that break out of the switch, and each of them assigns
            // switchKey first.
            state = FlowSwitch.switchState(switchKey);
        }
    }

    public String getAndroidvercode() {
        return this.androidvercode;
    }

    public int getAppvercode() {
        return this.appvercode;
    }

    public int getChanleid() {
        return this.chanleid;
    }

    public String getErrormsg() {
        return this.errormsg;
    }

    public String getImei() {
        return this.imei;
    }

    public String getMachinemac() {
        return this.machinemac;
    }

    public String getMd5() {
        return this.md5;
    }

    public String getModel() {
        return this.model;
    }

    public String getPackageX() {
        return this.packageX;
    }

    public int getType() {
        return this.type;
    }

    public String getUniqueid() {
        return this.uniqueid;
    }

    public String getVer() {
        return this.ver;
    }

    public void setAndroidvercode(String androidvercode) {
        // The field is stored in case 1754471; case 1753697 forwards there when gateSeed is 81,
        // since 81 + 81 + 1754309 = 1754471.
        int state = FlowGate.gateState("");
        while (true) {
            switch (state) {
                case 1753697: {
                    state = FlowGate.gateSeed + FlowGate.gateSeed + 1754309;
                    continue;
                }
                case 1754471: {
                    this.androidvercode = androidvercode;
                    // Addition binds tighter than XOR, so this returns through 1755587 when
                    // latchSeed + codecSeed is -98.
                    state = FlowLatch.latchSeed + StringCodec.codecSeed ^ 0xffe5365d;
                    continue;
                }
                case 1755587: {
                    return;
                }
                default: {
                    continue;
                }
            }
        }
    }

    public void setAppvercode(int appvercode) {
        int state = ConstantsHolderA.holderState("");
        while (true) {
            switch (state) {
                case 1746781: {
                    state = FlowGate.gateState(FlowGate.gateSeed
                            - (ConstantsHolderA.holderSeed - 950) <= 0 ? ""
                            : "");
                    continue;
                }
                case 1752488: {
                    this.appvercode = appvercode;
                    // Returns through 1753541 when codecSeed * latchSeed is 2397.
                    state = StringCodec.codecSeed * FlowLatch.latchSeed + 1751144;
                    continue;
                }
                case 1753541: {
                    return;
                }
                default: {
                    continue;
                }
            }
        }
    }

    public void setChanleid(int chanleid) {
        int state = FlowLatch.latchState("");
        while (true) {
            switch (state) {
                case 1748640: {
                    this.chanleid = chanleid;
                    // Returns through 1754539 when holderSeed / codecSeed is 1, since 1 ^ 0x1ac5aa
                    // is 1754539; a zero codecSeed throws ArithmeticException.
                    state = ConstantsHolderA.holderSeed / StringCodec.codecSeed ^ 0x1ac5aa;
                    continue;
                }
                case 1749571: {
                    if (FlowLatch.latchSeed >= 0) {
                        // Overwrites the shared codecSeed, which the division in case 1748640 and
                        // other methods read.
                        StringCodec.codecSeed = 72;
                        state = StringCodec.codecState("");
                        continue;
                    }
                    state = FlowLatch.latchSeed % ConstantsHolderA.holderSeed + 1748691;
                    continue;
                }
                case 1754539: {
                    return;
                }
                default: {
                    continue;
                }
            }
        }
    }

    public void setErrormsg(String errormsg) {
        int state = ConstantsHolderA.holderState("");
        while (true) {
            switch (state) {
                case 1748711: {
                    if (ConstantsHolderA.holderSeed * (StringCodec.codecSeed ^ 0xfffffc76) >= 0) {
                        // Sets the shared holderSeed to 71 before holderState picks the next step,
                        // so later tests on holderSeed see 71.
                        ConstantsHolderA.holderSeed = 71;
                        state = ConstantsHolderA.holderState("");
                        continue;
                    }

                    // Reaches the store case 1753511 when latchSeed | gateSeed is -35.
                    state = (FlowLatch.latchSeed | FlowGate.gateSeed) + 1753546;
                    continue;
                }
                case 1748889: {
                    return;
                }
                case 1753511: {
                    this.errormsg = errormsg;
                    state = FlowGate.gateState("");
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    public void setImei(String imei) {
        int state = FlowGate.gateState("");
        while (true) {
            switch (state) {
                case 56292: {
                    return;
                }
                case 1749632: {
                    // x - x is zero even on overflow, so this case always moves on to the store
                    // case 1753516.
                    state = FlowSwitch.switchSeed - FlowSwitch.switchSeed + 1753516;
                    continue;
                }
                case 1753516: {
                    this.imei = imei;
                    // Returns through 56292 when latchSeed % codecSeed is -4, which needs a
                    // negative latchSeed because Java's remainder takes the dividend's sign; a
                    // zero codecSeed throws ArithmeticException.
                    state = FlowLatch.latchSeed % StringCodec.codecSeed + 56296;
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    public void setMachinemac(String machinemac) {
        int state = FlowSwitch.switchState("");
        while (true) {
            switch (state) {
                case 1746941: {
                    String key;
                    // Both branches pass the same key to switchState; they differ only in whether
                    // codecSeed is set to 65.
                    if (StringCodec.codecSeed % (FlowGate.gateSeed ^ 0xd73) >= 0) {
                        StringCodec.codecSeed = 65;
                        key = "";
                    }
                    else {
                        key = "";
                    }

                    state = FlowSwitch.switchState(key);
                    continue;
                }
                case 1749635: {
                    return;
                }
                case 1752741: {
                    this.machinemac = machinemac;
                    // The next state is chosen after machinemac is stored, so the value is kept on
                    // either branch of the ternary.
                    state = FlowLatch.latchState(ConstantsHolderA.holderSeed
                            - FlowSwitch.switchSeed * 2496 >= 0 ? ""
                            : "");
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    public void setMd5(String md5) {
        int state = ConstantsHolderA.holderState("");
        while (true) {
            switch (state) {
                case 1754569: {
                    return;
                }
                case 1754663: {
                    this.md5 = md5;
                    state = FlowSwitch.switchState("");
                    continue;
                }
                case 1755527: {
                    // Moves to the store case 1754663 when switchSeed ^ gateSeed is 127.
                    state = FlowSwitch.switchSeed ^ FlowGate.gateSeed ^ 0x1ac658;
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    public void setModel(String model) {
        int state = ConstantsHolderA.holderState("");
        while (true) {
            switch (state) {
                case 1746966: {
                    return;
                }
                case 1747903: {
                    this.model = model;
                    // The field is already stored at this point, so either branch keeps the new
                    // model.
                    if (ConstantsHolderA.holderSeed >= 0) {
                        StringCodec.codecSeed = 18;
                        state = StringCodec.codecState("");
                        continue;
                    }

                    // Returns through 1746966 when holderSeed / switchSeed is -1; a zero
                    // switchSeed throws ArithmeticException.
                    state = ConstantsHolderA.holderSeed / FlowSwitch.switchSeed + 1746967;
                    continue;
                }
                case 1753447: {
                    if (FlowSwitch.switchSeed <= 0) {
                        FlowLatch.latchSeed = 57;
                        state = FlowGate.gateState("");
                        continue;
                    }

                    // Reaches the store case 1747903 when holderSeed - codecSeed is -36.
                    state = ConstantsHolderA.holderSeed - StringCodec.codecSeed + 1747939;
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    public void setPackageX(String packageX) {
        int state = StringCodec.codecState("");
        while (true) {
            // key is assigned on every path that breaks out of the switch, which the codecState
            // call after it needs.
            String key;
            switch (state) {
                case 56567: {
                    return;
                }
                case 1748829: {
                    // Stored before the gateTick test, so the value is kept whichever way the
                    // state moves on.
                    this.packageX = packageX;
                    if (FlowGate.gateTick() >= 0) {
                        FlowLatch.latchTick();
                        state = FlowSwitch.switchState("");
                        continue;
                    }

                    key = "";
                    break;
                }
                case 1754476: {
                    if (FlowSwitch.switchTick() <= 0) {
                        // Sets the shared switchSeed to 87 before breaking to the common
                        // codecState call.
                        FlowSwitch.switchSeed = 87;
                        key = "";
                        break;
                    }

                    state = FlowGate.gateSeed * ConstantsHolderA.holderSeed + 1755552;
                    continue;
                }
                default: {
                    continue;
                }
            }

            state = StringCodec.codecState(key);
        }
    }

    public void setType(int type) {
        int state = FlowSwitch.switchState("");
        while (true) {
            switch (state) {
                case 1750599: {
                    return;
                }
                case 1753452: {
                    state = StringCodec.codecState(FlowSwitch.switchSeed
                            * (FlowGate.gateSeed % 3944) <= 0 ? ""
                            : "");
                    continue;
                }
                case 1754630: {
                    this.type = type;
                    // Subtraction binds tighter than XOR, so this returns through 1750599 when
                    // holderSeed - codecSeed is -36.
                    state = ConstantsHolderA.holderSeed - StringCodec.codecSeed ^ 0xffe5499b;
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    public void setUniqueid(String uniqueid) {
        int state = StringCodec.codecState("");
        while (true) {
            switch (state) {
                case 56480: {
                    return;
                }
                case 1748799: {
                    this.uniqueid = uniqueid;
                    // The field is stored before this test, so both branches keep the new
                    // uniqueid.
                    if (StringCodec.codecTick() <= 0) {
                        StringCodec.codecSeed = 17;
                        state = FlowSwitch.switchState("");
                        continue;
                    }

                    // Returns through 56480 when holderSeed % latchSeed is -32.
                    state = ConstantsHolderA.holderSeed % FlowLatch.latchSeed + 56512;
                    continue;
                }
                case 1754624: {
                    state = StringCodec.codecState(FlowSwitch.switchSeed
                            * (FlowSwitch.switchSeed | 0xfffffd75) >= 0 ? ""
                            : "");
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    public void setVer(String ver) {
        int state = FlowSwitch.switchState("");
        while (true) {
            switch (state) {
                case 56476: {
                    this.ver = ver;
                    // The if has an empty body, but the division still runs and throws
                    // ArithmeticException when gateSeed is 0x4b2, which makes the divisor zero.
                    if (ConstantsHolderA.holderSeed / (FlowGate.gateSeed ^ 0x4b2) != 0) {}
                    state = FlowLatch.latchState("");
                    continue;
                }
                case 1748860: {
                    if (FlowSwitch.switchTick() <= 0) {
                        // Sets the shared holderSeed to 48 before holderState picks the next step.
                        ConstantsHolderA.holderSeed = 48;
                        state = ConstantsHolderA.holderState("");
                        continue;
                    }

                    // Reaches the store case 56476 when switchSeed % gateSeed is 46.
                    state = FlowSwitch.switchSeed % FlowGate.gateSeed + 56430;
                    continue;
                }
                case 1749826: {
                    return;
                }
                default: {
                    continue;
                }
            }
        }
    }
}
