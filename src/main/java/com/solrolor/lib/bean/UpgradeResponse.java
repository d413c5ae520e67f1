/*
 * Holds seven values (url, ver, vercode, status, md5, updatecontent, updatetime) with getters that
 * read the fields directly and setters that assign inside a state loop. Each setter, and the
 * static xorDecrypt, takes a starting state from a helper in another class and switches on it.
 * Each later state is computed from static int fields shared with StringCodec, ConstantsHolderA
 * and the StrDecoder classes, until a case returns. Some branches also write or reset those shared
 * fields, so one call can change which states later calls pass through.
 */
package com.solrolor.lib.bean;

import com.hello.wxspmy.wxapi.StringCodec;
import com.hello.wxspmy.wxapi.ConstantsHolderA;

public class UpgradeResponse {
    private String url;
    private String ver;
    private int vercode;
    private int status;
    private String md5;
    private String updatecontent;
    private String updatetime;

    // Walks the string from its last character backwards, XORing characters alternately
    // with 0x40 and 0x50; the surrounding state machine only obscures that flow.
    public static String xorDecrypt(Object obj) {
        // The first state comes from ConstantsHolderA.nextState, and each later one from static
        // fields and helper results, so the listed order of the cases says nothing about the order
        // they run in.
        int nextState = ConstantsHolderA.nextState("");
        // These locals can only be filled in dependency order: encoded before length, length
        // before chars and lastIndex, and lastIndex before the first index.
        char[] chars = null;
        String encoded = null;
        char current = '\0';
        int length = 0;
        int pairIndex = 0;
        int lastIndex = 0;
        int nextIndex = 0;
        int index = 0;
        while (true) {
            String tailKey;
            String jumpKey;
            String stepKey;
            String nextKey;
            switch (nextState) {
                case 56323:
                    // Writes the character at index, read into current just before, with the 0x40
                    // key; for a three-character input this covers positions 2 and 0.
                    chars[index] = (char) (current ^ 0x40);
                    if ((StringCodec.keyB | StrDecoderB.keyD + 4461) >= 0) {
                        tailKey = "";
                        break;
                    }
                    nextState = (ConstantsHolderA.keyA | ConstantsHolderA.keyA) + 1749873;
                    continue;
                case 1746724:
                case 1751749:
                    stepKey = StringCodec.check() <= 0 ? "" : "";
                    nextState = StrDecoderC.step(stepKey);
                    continue;
                case 1746937:
                    nextState = ConstantsHolderA.keyA - StrDecoderA.keyC + 1748994;
                    continue;
                case 1747683:
                    lastIndex = length - 1;
                    nextState = StrDecoderB.next("");
                    continue;
                case 1747928:
                    nextState = (StrDecoderB.keyD ^ StringCodec.keyB) + 56295;
                    // pairIndex is the position just before index, so with index 2 it is 1.
                    pairIndex = index - 1;
                    continue;
                case 1748830:
                    // The argument must be a String; any other type throws ClassCastException
                    // here.
                    encoded = (String) obj;
                    nextState = StringCodec.keyB + StrDecoderA.keyC ^ 0x1ac968;
                    continue;
                case 1748889:
                    // nextIndex moves two back from index to the next pair, so for length 4 index
                    // goes 3, then 1, then -1.
                    nextIndex = pairIndex - 1;
                    if (StrDecoderC.poll() <= 0) {
                        StringCodec.check();
                    }
                    nextState = StrDecoderC.step("");
                    continue;
                case 1749790:
                    // A negative pairIndex means index was 0 and the last pair has only one
                    // character, so the 0x50 write is skipped; this happens for every odd-length
                    // input.
                    if (pairIndex >= 0) {
                        if (StrDecoderA.keyC + (StrDecoderB.keyD + 448) <= 0) {
                            StrDecoderC.keyE = 95;
                            nextState = StrDecoderB.next("");
                            continue;
                        }
                        nextState = StringCodec.jump("");
                        continue;
                    }
                    nextKey = StrDecoderC.poll() <= 0 ? "" : "";
                    nextState = StrDecoderB.next(nextKey);
                    continue;
                case 1750537:
                    if (StrDecoderA.probe() >= 0) {
                        StrDecoderC.poll();
                        nextState = StringCodec.jump("");
                        // Both branches set index to lastIndex, so the walk starts at the final
                        // character whichever way the probe goes.
                        index = lastIndex;
                        continue;
                    }
                    nextState = (StringCodec.keyB | StringCodec.keyB) + 1751665;
                    index = lastIndex;
                    continue;
                case 1750539:
                    nextKey = StrDecoderC.poll() <= 0 ? "" : "";
                    nextState = StrDecoderB.next(nextKey);
                    continue;
                case 1750661:
                    tailKey = "";
                    index = nextIndex;
                    break;
                case 1750722:
                    // Reads the source character into current, which the 0x40 write in state 56323
                    // consumes.
                    current = encoded.charAt(index);
                    if (StrDecoderC.keyE <= 0) {
                        StrDecoderC.poll();
                        nextState = StringCodec.jump("");
                        continue;
                    }
                    jumpKey = "";
                    nextState = StringCodec.jump(jumpKey);
                    continue;
                case 1751618:
                    // The walk ends once index drops below 0; for an empty string lastIndex is -1,
                    // so no character is read and chars keeps length 0.
                    if (index >= 0) {
                        nextState = StrDecoderA.keyC - StrDecoderA.keyC + 1750722;
                        continue;
                    }
                    nextKey = StrDecoderC.poll() <= 0 ? "" : "";
                    nextState = StrDecoderB.next(nextKey);
                    continue;
                case 1751715:
                    if (StrDecoderC.keyE <= 0) {
                        StrDecoderB.keyD = 2;
                        nextState = StrDecoderB.next("");
                        continue;
                    }
                    nextKey = "";
                    nextState = StrDecoderB.next(nextKey);
                    continue;
                case 1752646:
                    // The 0x50 key applies to the character before index, read straight from
                    // encoded; for input length 4 this hits positions 2 and 0, while 3 and 1 get
                    // 0x40.
                    chars[pairIndex] = (char) (encoded.charAt(pairIndex) ^ 0x50);
                    if (StrDecoderB.keyD - ConstantsHolderA.keyA % -894 <= 0) {
                        StrDecoderC.poll();
                        nextState = StringCodec.jump("");
                        continue;
                    }
                    stepKey = "";
                    nextState = StrDecoderC.step(stepKey);
                    continue;
                case 1752679:
                    // chars matches the input length, and each position is written exactly once by
                    // one of the two XOR steps. Since XOR is its own inverse, passing the result
                    // back through gives the input again.
                    chars = new char[length];
                    if (StrDecoderA.probe() >= 0) {
                        StrDecoderA.keyC = 3;
                        jumpKey = "";
                        nextState = StringCodec.jump(jumpKey);
                        continue;
                    }
                    nextState = 1747685 + ConstantsHolderA.keyA % StrDecoderA.keyC;
                    continue;
                case 1753483:
                    // Builds a new String from chars; the input String is immutable and is left
                    // unchanged.
                    return new String(chars);
                case 1755466:
                    // A null argument passes the cast but throws NullPointerException here, when
                    // its length is read.
                    length = encoded.length();
                    nextState = ConstantsHolderA.keyA % StringCodec.keyB ^ 0xffe541bb;
                    continue;
                default:
                    continue;
            }
            nextState = StrDecoderC.step(tailKey);
        }
    }

    public String getMd5() {
        return md5;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdatecontent() {
        return updatecontent;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUrl() {
        return url;
    }

    public String getVer() {
        return ver;
    }

    public int getVercode() {
        return vercode;
    }

    /**
     * Stores md5 in state 1748830 and returns in state 1752555; the remaining case only picks a
     * next state.
     */
    public void setMd5(String md5) {
        int nextState = StrDecoderC.step("");
        while (true) {
            String stepKey;
            switch (nextState) {
                case 1748830:
                    this.md5 = md5;
                    if (StrDecoderB.check() <= 0) {
                        // This write to StringCodec.keyB changes a value that state calculations
                        // in this class and in other classes read.
                        StringCodec.keyB = 5;
                        nextState = ConstantsHolderA.nextState("");
                        continue;
                    }
                    stepKey = "";
                    break;
                case 1752555:
                    return;
                case 1754625:
                    if (StrDecoderB.keyD * (StrDecoderA.keyC / 4076) != 0) {
                        stepKey = "";
                        break;
                    }
                    nextState = StringCodec.keyB * StringCodec.keyB + 1746621;
                    continue;
                default:
                    continue;
            }
            nextState = StrDecoderC.step(stepKey);
        }
    }

    public void setStatus(int status) {
        int nextState = StrDecoderA.enter("");
        while (true) {
            switch (nextState) {
                case 1747806:
                    nextState = ConstantsHolderA.keyA - StrDecoderB.keyD + 1748677;
                    continue;
                case 1748645:
                    // Stores status; the next state is derived from StrDecoderA.keyC and
                    // StrDecoderB.keyD, so their current values decide how the loop reaches its
                    // return case.
                    this.status = status;
                    nextState = (StrDecoderA.keyC ^ StrDecoderB.keyD) + 1752653;
                    continue;
                case 1752553:
                    return;
                default:
                    continue;
            }
        }
    }

    public void setUpdatecontent(String updatecontent) {
        int nextState = StrDecoderC.step("");
        while (true) {
            switch (nextState) {
                case 1749760:
                    return;
                case 1750753:
                    this.updatecontent = updatecontent;
                    if ((StrDecoderB.keyD ^ StrDecoderA.keyC * 8822) >= 0) {
                        // Besides storing the field, this branch can overwrite
                        // ConstantsHolderA.keyA, which other setters read when choosing their next
                        // state.
                        ConstantsHolderA.keyA = 51;
                    }
                    nextState = StringCodec.jump("");
                    continue;
                case 1751743:
                    nextState = (StrDecoderA.keyC | StrDecoderB.keyD) ^ 0xffe5493c;
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setUpdatetime(String updatetime) {
        int nextState = StrDecoderC.step("");
        while (true) {
            switch (nextState) {
                case 1750692:
                    return;
                case 1752709:
                    this.updatetime = updatetime;
                    // The sign of ConstantsHolderA.keyA picks between a helper-supplied state and
                    // one computed from StrDecoderB.keyD.
                    nextState = ConstantsHolderA.keyA >= 0 ? StrDecoderC.step("")
                            : (StrDecoderB.keyD | StrDecoderB.keyD) ^ 0xffe54969;
                    continue;
                case 1754630:
                    nextState = StrDecoderA.keyC % StrDecoderC.keyE + 1752674;
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setUrl(String url) {
        int nextState = StrDecoderC.step("");
        while (true) {
            switch (nextState) {
                case 56412:
                    this.url = url;
                    // Stores url, then derives the next state from ConstantsHolderA.keyA divided
                    // by StringCodec.keyB.
                    nextState = ConstantsHolderA.keyA / StringCodec.keyB ^ 0x1ab325;
                    continue;
                case 1749796:
                    return;
                case 1754377:
                    nextState = ConstantsHolderA.nextState(StringCodec.check() <= 0 ? "" : "");
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setVer(String ver) {
        int nextState = StrDecoderC.step("");
        while (true) {
            switch (nextState) {
                case 1746788:
                    this.ver = ver;
                    if ((StrDecoderA.keyC | StringCodec.keyB / 8477) <= 0) {
                        // When the condition holds, ConstantsHolderA.reset runs and the state
                        // restarts from StrDecoderA.enter.
                        ConstantsHolderA.reset();
                        nextState = StrDecoderA.enter("");
                        continue;
                    }
                    nextState = (StrDecoderC.keyE ^ StrDecoderB.keyD) + 1754559;
                    continue;
                case 1748742:
                    if (ConstantsHolderA.keyA >= 0) {
                        // This case also calls ConstantsHolderA.reset when keyA is not negative,
                        // so shared state can change even after ver is already stored.
                        ConstantsHolderA.reset();
                        nextState = StringCodec.jump("");
                        continue;
                    }
                    nextState = (ConstantsHolderA.keyA | ConstantsHolderA.keyA) + 1746871;
                    continue;
                case 1754530:
                    return;
                default:
                    continue;
            }
        }
    }

    public void setVercode(int vercode) {
        int nextState = StrDecoderA.enter("");
        while (true) {
            switch (nextState) {
                case 1752734:
                    return;
                case 1752735:
                    nextState = StrDecoderA.keyC * StringCodec.keyB + 1758344;
                    continue;
                case 1754537:
                    this.vercode = vercode;
                    // Stores vercode; StringCodec.check is called only for its effect, since its
                    // result is discarded.
                    if (StrDecoderA.probe() >= 0) {
                        StringCodec.check();
                        nextState = ConstantsHolderA.nextState("");
                        continue;
                    }
                    nextState = StringCodec.keyB * StrDecoderB.keyD + 1750337;
                    continue;
                default:
                    continue;
            }
        }
    }
}
