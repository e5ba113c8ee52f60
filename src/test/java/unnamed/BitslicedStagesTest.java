/*
 * Checks four block-transform stages, each built around a CipherState whose 64-bit words it
 * rewrites in place when transform runs. The state's instance fields are read and written through
 * reflection as one flat long array, so inputs can be set and results compared without
 * constructors or accessors. Each stage must change the state and treat each of the 64 bit
 * positions as its own lane. It must also transform again on every call of the same object.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.Function;

import org.junit.Test;

public class BitslicedStagesTest {

    private static final List<Function<CipherState, BlockTransform>> STAGES = Arrays.asList(
            BitsliceRound::new, BitslicedRound::new, BitslicedTransform::new, RoundPermutation::new);

    /**
     * Holds every non-static field of CipherState in reflection order. read and state share this
     * one list so indexes line up, and getLong and setLong need each field to be a long.
     */
    private static final List<Field> WORDS = new ArrayList<>();

    static {
        for (Field field : CipherState.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                WORDS.add(field);
            }
        }
    }

    private static long[] read(CipherState state) throws Exception {
        long[] words = new long[WORDS.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = WORDS.get(i).getLong(state);
        }
        return words;
    }

    private static CipherState state(long[] words) throws Exception {
        CipherState state = new CipherState();
        for (int i = 0; i < words.length; i++) {
            WORDS.get(i).setLong(state, words[i]);
        }
        return state;
    }

    /**
     * Builds a fresh state, runs one transform with throwaway 16-byte buffers and returns the
     * words the stage left behind; the buffers are never inspected.
     */
    private static long[] apply(Function<CipherState, BlockTransform> stage, long[] words) throws Exception {
        CipherState state = state(words);
        stage.apply(state).transform(new byte[16], new byte[16]);
        return read(state);
    }

    @Test
    public void eachStageChangesTheStateLaneByLaneAndAppliesAgainOnASecondCall() throws Exception {
        // The fixed seed 7 gives the same random words on every run.
        Random random = new Random(7);
        long[] words = new long[WORDS.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = random.nextLong();
        }
        for (Function<CipherState, BlockTransform> stage : STAGES) {
            long[] once = apply(stage, words);
            assertFalse(Arrays.equals(words, once));

            // For lane 17 the mask is 0x20000. Each word is cut down to that bit alone, and the
            // stage's output in that bit must equal the full input's output there, which holds
            // only if no other lane feeds into it.
            for (int lane : new int[]{0, 17, 63}) {
                long bit = 1L << lane;
                long[] single = new long[words.length];
                for (int i = 0; i < words.length; i++) {
                    single[i] = words[i] & bit;
                }
                long[] singleOut = apply(stage, single);
                for (int i = 0; i < words.length; i++) {
                    assertEquals(WORDS.get(i).getName(), once[i] & bit, singleOut[i] & bit);
                }
            }

            // Two calls on one object with null buffers must equal one application to the
            // once-transformed words and must differ from once, so a repeated call transforms
            // again rather than doing nothing.
            CipherState state = state(words);
            BlockTransform transform = stage.apply(state);
            transform.transform(null, null);
            transform.transform(null, null);
            long[] twice = read(state);
            assertArrayEquals(apply(stage, once), twice);
            assertFalse(Arrays.equals(once, twice));
        }
    }
}
