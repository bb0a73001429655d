/*
 * Gathers unrelated helpers: static parsers that check and decode headers read from ad1 and qc1
 * readers, a 16-byte block shift, a serializer that turns key parameters into an AesGcmKey record,
 * an editor-hint lookup, a blocking wait on a Future, and small implementations of several
 * callback interfaces. The static methods keep no mutable state and depend on each other only in
 * two places: matchesFrameHeader calls getBlockSize, and parseSyncInfo reads FRAME_SIZES.
 * MediaUtil has no instance fields, so its instances act the same and are handed out as shared
 * constants.
 */
package app.util;

import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import com.google.android.gms.internal.ads.ad1;
import com.google.android.gms.internal.ads.aq;
import com.google.android.gms.internal.ads.cs1;
import com.google.android.gms.internal.ads.cv1;
import com.google.android.gms.internal.ads.dj0;
import com.google.android.gms.internal.ads.dv1;
import com.google.android.gms.internal.ads.ea1;
import com.google.android.gms.internal.ads.f12;
import com.google.android.gms.internal.ads.f42;
import com.google.android.gms.internal.ads.f60;
import com.google.android.gms.internal.ads.fi1;
import com.google.android.gms.internal.ads.fk;
import com.google.android.gms.internal.ads.fv1;
import com.google.android.gms.internal.ads.g10;
import com.google.android.gms.internal.ads.g12;
import com.google.android.gms.internal.ads.h30;
import com.google.android.gms.internal.ads.hf1;
import com.google.android.gms.internal.ads.lx1;
import com.google.android.gms.internal.ads.mx1;
import com.google.android.gms.internal.ads.nj0;
import com.google.android.gms.internal.ads.p02;
import com.google.android.gms.internal.ads.p4_2;
import com.google.android.gms.internal.ads.pa0;
import com.google.android.gms.internal.ads.qc1;
import com.google.android.gms.internal.ads.r3_2;
import com.google.android.gms.internal.ads.u4_2;
import com.google.android.gms.internal.ads.v80;
import com.google.android.gms.internal.ads.xx1;
import com.google.android.gms.internal.ads.z70;
import com.google.android.gms.internal.measurement.w9;
import com.google.android.gms.internal.play_billing.d2_2;
import com.google.android.gms.internal.play_billing.e2_2;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Implements seven interfaces at once; each override below is small and uses no instance state,
 * which is what lets the static instances be shared.
 */
public final class MediaUtil implements f4.j0_2, g10, com.google.android.gms.internal.ads.y_2, nj0, hf1, mx1, i4.p1_2 {

    /**
     * Indexed by the 4-bit frame-rate value in parseSyncInfo: indices 0 to 13 at 48000 and only
     * index 13 (2048) at 44100.
     */
    public static final int[] FRAME_SIZES = {
            2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048
    };
    /**
     * Seven separate instances with identical behaviour, since the class holds no per-instance
     * data.
     */
    public static final MediaUtil INSTANCE =
            new MediaUtil();
    public static final MediaUtil SECOND_INSTANCE =
            new MediaUtil();
    public static final fk FIRST_ADS_OBJECT =
            new fk(1);
    public static final v80 SECOND_ADS_OBJECT =
            new v80(1);
    public static final pa0 THIRD_ADS_OBJECT =
            new pa0(2);
    public static final MediaUtil THIRD_INSTANCE =
            new MediaUtil();
    public static final MediaUtil FOURTH_INSTANCE =
            new MediaUtil();
    public static final aq FOURTH_ADS_OBJECT =
            new aq(2);
    public static final MediaUtil FIFTH_INSTANCE =
            new MediaUtil();
    public static final d2_2 FIRST_BILLING_OBJECT =
            new d2_2();
    public static final e2_2 SECOND_BILLING_OBJECT =
            new e2_2();
    public static final MediaUtil SIXTH_INSTANCE =
            new MediaUtil();
    public static final common.Symbol CONDITION_FALSE_RESULT =
            new common.Symbol(16, "CONDITION_FALSE");
    public static final MediaUtil SEVENTH_INSTANCE =
            new MediaUtil();

    /**
     * Returns the sentinel -9223372036854775807L (Long.MIN_VALUE + 1) on every failed check, so
     * callers must test for it and not treat it as a time.
     */
    public static long readTimestamp(ad1 buffer, int position, int pid) {
        buffer.e(position);
        // Fewer than 5 bytes between b and c are too few for the header int plus the following
        // checks.
        if (buffer.c - buffer.b < 5) {
            return -9223372036854775807L;
        }
        int header = buffer.h();
        // Bit 23 of the header int set rejects the packet.
        if ((8388608 & header) != 0) {
            return -9223372036854775807L;
        }
        // Bits 8 to 20 (13 bits) must equal pid; for example, header 0x00010020 yields 0x100,
        // which matches pid 256 only.
        if (((header >> 8) & 8191) != pid) {
            return -9223372036854775807L;
        }
        // Needs bit 5 of the header, an m() value of at least 7, at least 7 bytes left, and bit 4
        // set in the next m() value before the six timestamp bytes are read.
        if ((header & 32) != 0 && buffer.m() >= 7 && buffer.c - buffer.b >= 7 && (buffer.m() & 16) == 16) {
            byte[] timestampBytes = new byte[6];
            buffer.a(timestampBytes, 0, 6);
            // Builds a 33-bit value from bytes 0 to 3 shifted up by 25, 17, 9 and 1, plus the top
            // bit of byte 4; byte 5 is read but not used.
            return ((timestampBytes[0] & 255L) << 25)
                    | ((timestampBytes[1] & 255L) << 17)
                    | ((timestampBytes[2] & 255L) << 9)
                    | ((timestampBytes[3] & 255L) << 1)
                    | ((timestampBytes[4] & 255L) >> 7);
        }
        return -9223372036854775807L;
    }

    /**
     * Resizes the target through b(7), then fills its array a, so earlier content of the first
     * seven bytes is overwritten.
     */
    public static void writeSyncHeader(int firstByteOffset, ad1 targetBuffer) {
        targetBuffer.b(7);

        byte[] data = targetBuffer.a;
        data[0] = (byte) 172;
        data[1] = (byte) 64;
        data[2] = (byte) -1;
        data[3] = (byte) -1;
        // Stores the offset as 24 bits, high byte first; 70000 becomes 1, 17, 112, and anything
        // above 16777215 loses its top bits.
        data[4] = (byte) (firstByteOffset >> 16 & 255);
        data[5] = (byte) (firstByteOffset >> 8 & 255);
        data[6] = (byte) (firstByteOffset & 255);
    }

    public static boolean matchesFrameHeader(ad1 buffer,
                                             com.google.android.gms.internal.ads.c0_2 audioParams, int expectedSyncWord,
                                             com.google.android.gms.internal.ads.z_2 rateOutput) {
        // Saved before any read so the checksum loop below can cover the whole header from its
        // first byte.
        int offset = buffer.b;

        long encodedHeader = buffer.t();
        // The upper bits of the t() value must equal expectedSyncWord; the lowest of those bits is
        // then reused as the variable-block-size flag.
        long encodedHeaderMasked = encodedHeader >>> 16;
        if (encodedHeaderMasked != expectedSyncWord) {
            return false;
        }

        boolean variableBlockSize = ((encodedHeaderMasked & 1) == 1);
        long blockSizeBits = encodedHeader >> 12;
        long sampleRateBits = encodedHeader >> 8;
        long sampleSizeBits = encodedHeader >> 1;
        long reservedBit = encodedHeader & 1;
        int channelAssignment = (int) ((encodedHeader >> 4) & 15);

        // Channel codes 0 to 7 must equal the channel count g minus 1, codes 8 to 10 are accepted
        // only when g is 2, and codes 11 to 15 always fail.
        if (!(channelAssignment <= 7
                ? channelAssignment == audioParams.g - 1
                : channelAssignment <= 10 && audioParams.g == 2)) {
            return false;
        }

        int sampleSizeCode = (int) (sampleSizeBits & 7);
        // Size code 0 accepts any sample size; a nonzero code must equal i, and the reserved bit
        // must be 0.
        if ((sampleSizeCode != 0 && sampleSizeCode != audioParams.i) || reservedBit == 1) {
            return false;
        }

        try {
            long extraSize = buffer.v();
            // With a fixed block size the number from v() counts blocks and is scaled by b; with
            // variable blocks it is stored unchanged. A NumberFormatException from v() rejects the
            // header.
            long totalSize = variableBlockSize ? extraSize : extraSize * audioParams.b;
            rateOutput.a = totalSize;
        } catch (NumberFormatException e) {
            return false;
        }

        int blockSizeCode = (int) (blockSizeBits & 15);
        // Code 0 makes getBlockSize return -1, so the header fails, and so does a block larger
        // than the maximum in b.
        int blockSize = getBlockSize(blockSizeCode, buffer);
        if (blockSize == -1 || blockSize > audioParams.b) {
            return false;
        }

        int sampleRateCode = (int) (sampleRateBits & 15);
        // Rate code 0 skips the check; codes 1 to 11 must equal f; 12 compares m() times 1000 with
        // e; 13 and 14 compare p(), times 10 for 14, with e; 15 fails.
        if (sampleRateCode != 0) {
            if (sampleRateCode > 11) {
                int expected = audioParams.e;
                if (sampleRateCode == 12) {
                    if (buffer.m() * 1000 != expected) {
                        return false;
                    }
                } else {
                    if (sampleRateCode > 14) {
                        return false;
                    }
                    int p = buffer.p();
                    if (sampleRateCode == 14) {
                        p *= 10;
                    }
                    if (p != expected) {
                        return false;
                    }
                }
            } else if (sampleRateCode != audioParams.f) {
                return false;
            }
        }

        // The last header byte is a checksum over the preceding header bytes.
        int checksum = buffer.m();
        int start = buffer.b;
        byte[] data = buffer.a;
        // Stops one index before the current b so that the checksum byte just read is left out of
        // its own sum.
        int limit = start - 1;
        int utilState = fi1.a;
        int acc = 0;
        for (int i = offset; i < limit; i++) {
            int b = data[i] & 255;
            // Each byte is folded in by looking up the running value XOR the byte in the fi1.l
            // table, starting from 0.
            acc = fi1.l[acc ^ b];
        }
        return checksum == acc;
    }

    @Override
    public Object a_7() {
        List compliance = i4.r1_2.a_5;
        return w9.q.a_9().q();
    }

    @Override
    public xx1 j(com.google.android.gms.internal.ads.l_2 rawKey) throws GeneralSecurityException {
        dv1 keyParams = (dv1) rawKey;
        lx1 format = fv1.a_5;
        f12 keyResult = g12.v();
        keyResult.i("type.googleapis.com/google.crypto.tink.AesGcmKey");

        f42 keyFormat = p02.y();
        int keySize = keyParams.R;
        keyFormat.g();
        p02.B((p02) keyFormat.q, keySize);
        p02 builtKey = (p02) keyFormat.e();
        keyResult.j(builtKey.b());

        int keyType;
        cv1 variant = keyParams.S;
        if (cv1.b.equals(variant)) {
            keyType = 2;
        } else if (cv1.c.equals(variant)) {
            keyType = 5;
        } else if (cv1.d.equals(variant)) {
            keyType = 4;
        } else {
            // Any variant other than the three checked above cannot be stored and makes the call
            // throw.
            throw new GeneralSecurityException("Unable to serialize variant: " + variant);
        }
        keyResult.h(keyType);
        return xx1.a((g12) keyResult.e());
    }

    public static void setHintFromParent(View view, EditorInfo editorInfo, InputConnection inputConnection) {
        // An existing hintText is never replaced, and with no InputConnection nothing changes.
        if (inputConnection == null || editorInfo.hintText != null) {
            return;
        }
        // Stops at the first parent that is not a View, and only the nearest WithHint ancestor
        // supplies the hint.
        for (ViewParent parent = view.getParent();
             parent instanceof View;
             parent = parent.getParent()) {
            if (parent instanceof WithHint) {
                WithHint hintOwner = (WithHint) parent;
                editorInfo.hintText = hintOwner.getHint();
                return;
            }
        }
    }

    /**
     * Codes 2 to 5 give 576, 1152, 2304 and 4608; codes 8 to 15 give 256 up to 32768; codes 6 and
     * 7 take the size from the buffer plus 1; code 0 returns -1.
     */
    public static int getBlockSize(int sizeCode, ad1 buffer) {
        switch (sizeCode) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << sizeCode - 2;
            case 6:
                return buffer.m() + 1;
            case 7:
                return buffer.p() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                int shift = sizeCode - 8;
                return 256 << shift;
            default:
                return -1;
        }
    }

    public static com.google.android.gms.internal.ads.b_2 parseSyncInfo(qc1 reader) {
        int offset = reader.b(16);
        int length = reader.b(16);
        int lengthLength = 4;
        // A 16-bit length of 65535 is an escape: the real length follows in 24 bits, and the added
        // header length rises from 4 to 7.
        if (length == 65535) {
            length = reader.b(24);
            lengthLength = 7;
        }
        length += lengthLength;
        // One offset value adds 2 more bytes to the reported length.
        if (offset == 44097) {
            length += 2;
        }
        // A 2-bit value of 3 starts a loop that reads 2 more bits each time h() returns true.
        if (reader.b(2) == 3) {
            do {
                reader.b(2);
            } while (reader.h());
        }
        int numAuxFrames = reader.b(10);
        if (reader.h()) {
            int unusedAuxBits = reader.b(3);
            if (unusedAuxBits > 0) {
                reader.g(2);
            }
        }
        int samplingRate;
        if (true == reader.h()) {
            samplingRate = 48000;
        } else {
            samplingRate = 44100;
        }
        int frameRateModifier = reader.b(4);
        int frameSize;
        // At 44100 only rate value 13 is known; at 48000 values 0 to 13 index FRAME_SIZES; any
        // other case reports a frame size of 0.
        if (samplingRate == 44100 && frameRateModifier == 13) {
            frameSize = FRAME_SIZES[13];
        } else if (samplingRate == 48000 && frameRateModifier < 14) {
            frameSize = FRAME_SIZES[frameRateModifier];
            // Some rates alternate in size: at 48000 with rate 3, base 1601, numAuxFrames 6 gives
            // remainder 1 and a frame size of 1602.
            int extra = numAuxFrames % 5;
            if (extra == 1) {
                if (frameRateModifier == 3 || frameRateModifier == 8) {
                    frameSize += 1;
                }
            } else if (extra == 2) {
                if (frameRateModifier == 8 || frameRateModifier == 11) {
                    frameSize += 1;
                }
            } else if (extra == 3) {
                if (frameRateModifier == 3 || frameRateModifier == 8) {
                    frameSize += 1;
                }
            } else if (extra == 4) {
                if (frameRateModifier == 3 || frameRateModifier == 8 || frameRateModifier == 11) {
                    frameSize += 1;
                }
            }
        } else {
            frameSize = 0;
        }
        return new com.google.android.gms.internal.ads.b_2(samplingRate, length, frameSize, 0);
    }

    // Waits for the result, restoring the interrupt flag afterwards if interrupted while waiting.
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                // On interrupt the loop calls get() again instead of leaving, so the caller always
                // ends up with a result or a failure.
                Object result = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return result;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable t) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw t;
            }
        }
    }

    public static void dispatchMessage(com.google.common.util.concurrent.ListenableFuture dispatcher, String message) {
        ea1 action = new ea1(3, message);
        cs1.K(dispatcher, action, h30.f);
    }

    /**
     * Two nulls are equal by identity; a null first argument with a non-null second is unequal;
     * otherwise the result is the first argument's equals.
     */
    public static boolean equalsNullable(Object a, Object b) {
        if (a == b) return true;
        return a != null && a.equals(b);
    }

    // Shifts the 16-byte block left by one bit, folding 0x87 into the last byte when the top bit was set.
    public static byte[] leftShiftBlock(byte[] input) {
        // Only exactly 16-byte blocks are accepted.
        if (input.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++) {
            byte current = input[i];
            byte shifted = (byte) (current + current);
            result[i] = (byte) (shifted & 254);
            if (i < 15) {
                // The top bit of the next byte carries into the low bit; the last byte gets no
                // carry here.
                result[i] |= (byte) ((input[i + 1] >> 7) & 1);
            }
        }
        // The signed shift of input[0] yields 0 or -1, so the mask yields 0 or 0x87; for input[0]
        // = 0x80, 0x87 is XORed into the last byte.
        result[15] = (byte) (
                ((byte) ((input[0] >> 7) & 0x87)) ^ result[15]
        );
        return result;
    }

    @Override
    public Object b() {
        f4.e0_2 instance = f4.f0_2.b;
        // Fails fast with a NullPointerException if the shared instance has not been set.
        java.util.Objects.requireNonNull(instance);
        return instance;
    }
    @Override
    public Object d(z70 source) {
        return source.g();
    }
    @Override
    public Object e_4(Object value) {
        Exception error = (Exception) value;
        return "";
    }
    @Override
    public void e(Object value) {
        ((dj0) value).j();
    }

    @Override
    public com.google.android.gms.internal.ads.t_2[] h(Uri uri, Map responseHeaders) {
        int factoryFlags = com.google.android.gms.internal.ads.x_2.a;
        int flags = f60.L;
        return new com.google.android.gms.internal.ads.t_2[]{
                new u4_2(),
                new r3_2(),
                new p4_2()
        };
    }
}
