/*
 * Holds nine request values (strings such as imei, model and username, and two ints) as fields,
 * with getters that read them directly and setters that store them inside a state-machine loop.
 * The static transformValue turns a string into another of the same length by XOR-ing its
 * characters. transformValue and every setter pick their next case from public static counters in
 * StrDecoderA, StrDecoderB, StrDecoderC, StringCodec and ConstantsHolderA. They both read and
 * write those counters, so a call on any instance changes the shared state that steers later
 * calls.
 */
package com.solrolor.lib.bean;

import com.hello.wxspmy.wxapi.StringCodec;
import com.hello.wxspmy.wxapi.ConstantsHolderA;

public class GetVerificationCodeRequest {

    /**
     * The class declares no constructor, so each field starts null or zero until its setter stores
     * a value; each field is written only by its own setter.
     */
    private String  androidid;
    private int     chanleid;
    private String  imei;
    private String  model;
    private String  packagename;
    private String  pkey;
    private String  uniqueid;
    private String  username;
    private int     vercode;

    // Decodes a string by walking it from the end, XOR-ing characters alternately with 0x3d and 0xe.
    public static String transformValue(Object obj) {
        // The method loops over a switch on state; each case does one step and then sets state
        // from the counters or a helper's return value, so the step order follows those values,
        // not the textual order of the cases.
        int state = ConstantsHolderA.stateOf("");
        char[] chars = null;
        String str = null;
        int length = 0;
        char ch = '\0';
        int pairIndex = 0;
        int nextIndex = 0;
        int lastIndex = 0;
        int index = 0;
        while (true) {
            String resumeKey;
            dispatch: {
                String branchKey;
                String seedKey;
                switch (state) {
                    case 56545:
                        // If obj was null, str is null here and length() throws
                        // NullPointerException; for an empty string length is 0, so chars is empty
                        // and lastIndex is -1.
                        length = str.length();
                        // Java's % takes the sign of the dividend, so the negative divisor -8965
                        // does not change the sign of counterC % -8965.
                        if (StrDecoderA.counterA - StrDecoderC.counterC % -8965 <= 0) {
                            state = StrDecoderC.nextStateC("");
                            continue;
                        }
                        // + binds tighter than ^, so this is (counterB + valueD) XOR 0xffe5497e.
                        state = StrDecoderB.counterB + StringCodec.valueD ^ 0xffe5497e;
                        continue;
                    case 1746788:
                        // pairIndex is one below index, so this writes the character just left of
                        // the one handled by the 0x3d step; for length 2, index 1 takes 0x3d and
                        // pairIndex 0 takes 0xe.
                        chars[pairIndex] = (char) (str.charAt(pairIndex) ^ 0xe);
                        if (StrDecoderA.counterA <= 0) {
                            StrDecoderC.counterC = 84;
                            state = StringCodec.nextStateD("");
                            continue;
                        }
                        state = StrDecoderA.counterA + StrDecoderB.counterB + 1747680;
                        continue;
                    case 1746881:
                        if (StrDecoderB.counterB * (StrDecoderA.counterA ^ 0xfffff589) <= 0) {
                            StrDecoderB.stepB();
                            state = StrDecoderC.nextStateC("");
                            continue;
                        }
                        state = ConstantsHolderA.stateOf("");
                        continue;
                    case 1747710:
                        // ^ binds tighter than |, so the test is flagA | (counterC ^ 0x24c8) >= 0,
                        // which holds only when both flagA and the XOR are non-negative.
                        if ((ConstantsHolderA.flagA | StrDecoderC.counterC ^ 0x24c8) >= 0) {
                            state = StrDecoderB.nextStateB("");
                            // Both branches move index to nextIndex, two below the previous index,
                            // so each round covers one pair of characters.
                            index = nextIndex;
                            continue;
                        }
                        resumeKey = "";
                        index = nextIndex;
                        break dispatch;
                    case 1747742:
                        break;
                    case 1747834:
                        // The cast throws ClassCastException when obj is not a String; null passes
                        // the cast and fails later at length().
                        str = (String) obj;
                        if (StrDecoderA.counterA <= 0) {
                            state = StringCodec.nextStateD("");
                            continue;
                        }
                        state = StrDecoderB.counterB ^ StrDecoderA.counterA ^ 0xffff237d;
                        continue;
                    case 1748612:
                        // nextIndex equals index - 2; for length 3 the first round has index 2 and
                        // pairIndex 1, so the next round starts at index 0.
                        nextIndex = pairIndex - 1;
                        if (StrDecoderB.stepB() <= 0) {
                            state = StrDecoderB.nextStateB("");
                            continue;
                        }
                        seedKey = "";
                        state = StrDecoderA.nextStateA(seedKey);
                        continue;
                    case 1748766:
                        pairIndex = index - 1;
                        // counterC | 0xeaa always keeps the 0xeaa bits set, so the divisor is
                        // never zero and this remainder cannot throw.
                        if (StrDecoderA.counterA % (StrDecoderC.counterC | 0xeaa) <= 0) {
                            StrDecoderC.counterC = 25;
                            state = StringCodec.nextStateD("");
                            continue;
                        }
                        state = StrDecoderA.counterA % StringCodec.valueD ^ 0x1ac149;
                        continue;
                    case 1749764:
                        ch = str.charAt(index);
                        state = StrDecoderB.nextStateB("");
                        continue;
                    case 1750752:
                        // The output array matches the input length; as index walks down from
                        // lastIndex to 0, each slot is written by one of the two XOR steps.
                        chars = new char[length];
                        // The divisor is valueD * 6061, so this throws ArithmeticException when
                        // valueD is zero.
                        if (StrDecoderA.counterA / (StringCodec.valueD * 6061) != 0) {
                            ConstantsHolderA.resetA();
                            state = StrDecoderC.nextStateC("");
                            continue;
                        }
                        resumeKey = "";
                        break dispatch;
                    case 1751593:
                        if (StrDecoderA.counterA - (StrDecoderB.counterB - 820) <= 0) {
                            StringCodec.valueD = 82;
                            branchKey = "";
                            state = StringCodec.nextStateD(branchKey);
                            continue;
                        }
                        // x | x equals x, so this is counterA + 1747753.
                        state = (StrDecoderA.counterA | StrDecoderA.counterA) + 1747753;
                        continue;
                    case 1752517:
                        state = StringCodec.valueD % ConstantsHolderA.flagA + 1752781;
                        // The walk starts at lastIndex, the last character of the input.
                        index = lastIndex;
                        continue;
                    case 1752670:
                        // Guards the 0xe write: for length 3 the rounds are index 2 with pairIndex
                        // 1, then index 0 with pairIndex -1, so this test fails and the walk ends
                        // after index 0 takes only the 0x3d step.
                        if (pairIndex >= 0) {
                            // The divisor is counterA * -612, so this throws ArithmeticException
                            // when counterA is zero.
                            if (StringCodec.valueD / (StrDecoderA.counterA * -612) != 0) {
                                StringCodec.stepD();
                                state = StrDecoderB.nextStateB("");
                                continue;
                            }
                            branchKey = "";
                            state = StringCodec.nextStateD(branchKey);
                            continue;
                        }
                        break;
                    case 1752672:
                    case 1754500:
                        if (StrDecoderA.counterA <= 0) {
                            ConstantsHolderA.resetA();
                            seedKey = "";
                            state = StrDecoderA.nextStateA(seedKey);
                            continue;
                        }
                        state = StrDecoderA.counterA - StrDecoderC.counterC + 1752699;
                        continue;
                    case 1752734:
                        // Ends the walk for even lengths: for length 2, slots 1 and 0 are written,
                        // nextIndex becomes -1 and this test fails; an empty input fails here at
                        // once with index -1.
                        if (index >= 0) {
                            if (StrDecoderB.counterB >= 0) {
                                resumeKey = "";
                                break dispatch;
                            }
                            state = ConstantsHolderA.stateOf("");
                            continue;
                        }
                        break;
                    case 1753451:
                        chars[index] = (char) (ch ^ 0x3d);
                        if (ConstantsHolderA.resetA() <= 0) {
                            state = StrDecoderA.nextStateA("");
                            continue;
                        }
                        state = StrDecoderB.nextStateB("");
                        continue;
                    case 1755368:
                        // Builds a new String from chars, the same length as the input.
                        return new String(chars);
                    case 1755560:
                        lastIndex = length - 1;
                        // Integer division truncates toward zero, so counterB / -5810 is nonzero
                        // only when counterB is at least 5810 in size; 6000 gives -1 and a product
                        // of -6000.
                        if (StrDecoderB.counterB * (StrDecoderB.counterB / -5810) != 0) {
                            state = ConstantsHolderA.stateOf("");
                            continue;
                        }
                        state = StrDecoderA.counterA * StrDecoderC.counterC + 1748791;
                        continue;
                    default:
                        continue;
                }
                // Plain breaks out of the switch land here: the failed index or pairIndex test and
                // case 1747742.
                String exitKey;
                // Parsed as flagA ^ (counterB - 3408); both branches pass the same empty key, so
                // the test only decides whether stepA runs.
                if ((ConstantsHolderA.flagA ^ StrDecoderB.counterB - 3408) <= 0) {
                    StrDecoderA.stepA();
                    exitKey = "";
                } else {
                    exitKey = "";
                }
                state = StrDecoderA.nextStateA(exitKey);
                continue;
            }
            // Reached only through break dispatch, and each of those breaks sets resumeKey first.
            state = StringCodec.nextStateD(resumeKey);
        }
    }

    /**
     * Getters return the fields with no state loop, so reads never touch the shared counters.
     */
    public String getAndroidid() {
        return androidid;
    }

    public int getChanleid() {
        return chanleid;
    }

    public String getImei() {
        return imei;
    }

    public String getModel() {
        return model;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getPkey() {
        return pkey;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public String getUsername() {
        return username;
    }

    public int getVercode() {
        return vercode;
    }

    public void setAndroidid(String androidid) {
        // Like every setter, this loops until a return case; the field is stored in one case, and
        // the other cases only move the shared counters, so the value is written only if the state
        // path passes through that case.
        int state = StrDecoderB.nextStateB("");
        while (true) {
            String key;
            switch (state) {
                case 56542:
                    return;
                case 1747843:
                    if (StrDecoderB.stepB() <= 0) {
                        StrDecoderC.stepC();
                        key = "";
                        break;
                    }
                    state = StrDecoderA.counterA % StrDecoderC.counterC + 1752667;
                    continue;
                case 1752702:
                    this.androidid = androidid;
                    if (StrDecoderB.counterB >= 0) {
                        // Writes counterA, which transformValue and the other setters test, so
                        // setting androidid can change the path later calls take.
                        StrDecoderA.counterA = 72;
                        state = StrDecoderB.nextStateB("");
                        continue;
                    }
                    key = "";
                    break;
                default:
                    continue;
            }
            state = StrDecoderC.nextStateC(key);
        }
    }

    public void setChanleid(int chanleid) {
        int state = StrDecoderA.nextStateA("");
        while (true) {
            switch (state) {
                case 1749818:
                    this.chanleid = chanleid;
                    // The divisor is counterB - 1523, so this throws ArithmeticException when
                    // counterB is 1523.
                    if (StringCodec.valueD % (StrDecoderB.counterB - 1523) >= 0) {
                        StrDecoderA.counterA = 66;
                        state = StrDecoderC.nextStateC("");
                        continue;
                    }
                    // counterC - counterC is zero, so this always selects 1752701, the return
                    // case.
                    state = StrDecoderC.counterC - StrDecoderC.counterC + 1752701;
                    continue;
                case 1752701:
                    return;
                case 1752709:
                    if (StrDecoderC.counterC <= 0) {
                        StringCodec.valueD = 5;
                        state = StrDecoderB.nextStateB("");
                        continue;
                    }
                    state = StrDecoderC.counterC - ConstantsHolderA.flagA + 1749689;
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setImei(String imei) {
        int state = StrDecoderB.nextStateB("");
        while (true) {
            switch (state) {
                case 1749790:
                    this.imei = imei;
                    state = StrDecoderA.counterA + StrDecoderB.counterB + 1752641;
                    continue;
                case 1750694:
                    if (ConstantsHolderA.flagA >= 0) {
                        StrDecoderB.counterB = 3;
                        state = StringCodec.nextStateD("");
                        continue;
                    }
                    state = (ConstantsHolderA.flagA | StrDecoderA.counterA) + 1749793;
                    continue;
                case 1752671:
                    return;
                default:
                    continue;
            }
        }
    }

    public void setModel(String model) {
        int state = StrDecoderB.nextStateB("");
        while (true) {
            switch (state) {
                case 1748826:
                    return;
                case 1749734:
                    this.model = model;
                    state = StringCodec.nextStateD("");
                    continue;
                case 1751715:
                    {
                        String key;
                        // Parsed as counterC ^ (counterA / 3579); both branches pass an empty key,
                        // so the test only decides whether flagA is set to 95.
                        if ((StrDecoderC.counterC ^ StrDecoderA.counterA / 3579) <= 0) {
                            ConstantsHolderA.flagA = 95;
                            key = "";
                        } else {
                            key = "";
                        }
                        state = StrDecoderA.nextStateA(key);
                        continue;
                    }
                default:
                    continue;
            }
        }
    }

    public void setPackagename(String packagename) {
        int state = StrDecoderA.nextStateA("");
        while (true) {
            switch (state) {
                case 1746755:
                    this.packagename = packagename;
                    // The empty block has no effect; the next state comes from nextStateC either
                    // way.
                    if (StrDecoderC.counterC <= 0) {}
                    state = StrDecoderC.nextStateC("");
                    continue;
                case 1746873:
                    if (StrDecoderC.counterC <= 0) {
                        StringCodec.valueD = 54;
                        state = ConstantsHolderA.stateOf("");
                        continue;
                    }
                    state = StrDecoderC.counterC * ConstantsHolderA.flagA + 1750573;
                    continue;
                case 1750535:
                    return;
                default:
                    continue;
            }
        }
    }

    public void setPkey(String pkey) {
        // Unlike the other setters, this one passes a non-empty string to its first state helper.
        int state = StrDecoderA.nextStateA("\u06e3\u06e3\u06e3");
        while (true) {
            String key;
            switch (state) {
                case 1749826:
                    return;
                case 1750564:
                    if (ConstantsHolderA.flagA >= 0) {
                        StrDecoderC.stepC();
                        key = "";
                        break;
                    }
                    // counterA - counterA is zero, so this always goes to 1750659, the case that
                    // stores pkey.
                    state = StrDecoderA.counterA - StrDecoderA.counterA + 1750659;
                    continue;
                case 1750659:
                    this.pkey = pkey;
                    if (ConstantsHolderA.flagA >= 0) {
                        ConstantsHolderA.flagA = 75;
                        state = ConstantsHolderA.stateOf("");
                        continue;
                    }
                    key = "";
                    break;
                default:
                    continue;
            }
            state = ConstantsHolderA.stateOf(key);
        }
    }

    public void setUniqueid(String uniqueid) {
        int state = StrDecoderB.nextStateB("");
        while (true) {
            switch (state) {
                case 1747871:
                    return;
                case 1752457:
                    this.uniqueid = uniqueid;
                    state = StringCodec.stepD() <= 0 ? ConstantsHolderA.stateOf("")
                            : StrDecoderC.nextStateC("");
                    continue;
                case 1753480:
                    state = StrDecoderC.counterC <= 0 ? ConstantsHolderA.stateOf("")
                            : StringCodec.valueD / StrDecoderC.counterC + 1752458;
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setUsername(String username) {
        int state = StrDecoderB.nextStateB("");
        while (true) {
            switch (state) {
                case 1747655:
                    return;
                case 1754378:
                    if (StrDecoderA.stepA() >= 0) {
                        StringCodec.stepD();
                        state = StringCodec.nextStateD("");
                        continue;
                    }
                    // Parsed as (valueD % flagA) ^ 0xffe536ba; this throws ArithmeticException
                    // when flagA is zero.
                    state = StringCodec.valueD % ConstantsHolderA.flagA ^ 0xffe536ba;
                    continue;
                case 1755499:
                    this.username = username;
                    if (ConstantsHolderA.resetA() <= 0) {
                        StrDecoderA.stepA();
                        state = StrDecoderB.nextStateB("");
                        continue;
                    }
                    // Parsed as (flagA - valueD) ^ 0xffe5551b, since - binds tighter than ^.
                    state = ConstantsHolderA.flagA - StringCodec.valueD ^ 0xffe5551b;
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setVercode(int vercode) {
        int state = ConstantsHolderA.stateOf("");
        while (true) {
            switch (state) {
                case 1748678:
                    this.vercode = vercode;
                    // stepA is still called for its effect on the shared counters; the empty block
                    // discards the comparison.
                    if (StrDecoderA.stepA() >= 0) {}
                    state = StrDecoderB.nextStateB("");
                    continue;
                case 1752678:
                    return;
                case 1754629:
                    // Both branches pass an empty string, so flagA is read but does not change the
                    // key.
                    state = StrDecoderC.nextStateC(ConstantsHolderA.flagA >= 0 ? ""
                            : "");
                    continue;
                default:
                    continue;
            }
        }
    }

}
