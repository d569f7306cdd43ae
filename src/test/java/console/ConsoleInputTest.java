/*
 * Tests ConsoleInput by handing it a Scanner over fixed text and capturing System.out in a buffer,
 * so each test can check both the value a reader returns and what it printed. The before and after
 * hooks swap System.out for every test and then put it back. The over helper builds the reader
 * under test, and printed and count read the buffer. The tests check each reader once, then the
 * exact bound each bounded reader rejects or accepts, then the rules those readers share.
 */
package console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.regex.Pattern;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConsoleInputTest {
    /**
     * Kept so that restoreOut can reinstate the real stream; otherwise later tests and the test
     * runner would keep writing into this test's buffer.
     */
    private final PrintStream originalOut = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void captureOut() {
        // Autoflush makes text appear in the buffer as soon as it is printed, and UTF-8 matches
        // printed, so accented messages such as "válido" decode back unchanged.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void restoreOut() {
        System.setOut(originalOut);
    }

    private static ConsoleInput over(String text) {
        // Locale.ROOT fixes the decimal separator to a dot, so inputs such as "0.25" parse the
        // same way on any machine.
        return new ConsoleInput(new Scanner(text).useLocale(Locale.ROOT));
    }

    private String printed() {
        return out.toString(StandardCharsets.UTF_8);
    }

    private long count(String text) {
        // Pattern.quote makes the text match literally, since the dots in the messages would
        // otherwise match any character. The limit of -1 keeps trailing empty pieces, so a match
        // at the very end still counts; for example "A x A" splits into three pieces, giving two
        // matches.
        return printed().split(Pattern.quote(text), -1).length - 1;
    }

    // One test a job.

    @Test
    void byteReadRetriesAfterUnparsableText() {
        // "diez" fails to parse, so exactly one error line is expected, and no prompt, before 10
        // is accepted.
        assertEquals(10, over("diez\n10\n").readByteInRange((byte) 0, (byte) 20));
        assertEquals("Error: No has introducido un byte válido." + System.lineSeparator(), printed());
    }

    @Test
    void shortReadSilentlyRereadsOutOfBoundValue() {
        // -3 parses but breaks the bound, so it is read again with nothing printed; only
        // unparsable text produces an error.
        assertEquals(12, over("-3\n12\n").readShortGreaterThan((short) 0));
        assertEquals("", printed());
    }

    @Test
    void intReadRetriesAfterUnparsableText() {
        assertEquals(42, over("1.5\n42\n").readInt());
        assertEquals(1, count("Error: No has introducido un entero válido."));
    }

    @Test
    void longReadSilentlyRereadsOutOfBoundValue() {
        // 5000000000 is beyond int range, so this shows the long reader keeping the full value.
        assertEquals(5000000000L, over("0\n5000000000\n").readLongGreaterOrEqualThan(1L));
        assertEquals("", printed());
    }

    @Test
    void floatReadRetriesAfterUnparsableText() {
        // "1.5.1" is not a valid float and causes one error line; 1.5 is then accepted because it
        // is below 2.
        assertEquals(1.5f, over("1.5.1\n1.5\n").readFloatLessThan(2f));
        assertEquals(1, count("Error: No has introducido un número válido de tipo float."));
    }

    @Test
    void doubleReadSilentlyRereadsOutOfBoundValue() {
        assertEquals(0.25, over("100\n0.25\n").readDoubleInRange(0.0, 1.0));
        assertEquals("", printed());
    }

    @Test
    void vowelIsAskedForAgainAfterConsonant() {
        // The vowel reader prints its prompt on every attempt, so the rejected "b" plus the
        // accepted "e" give two prompts.
        assertEquals('e', over("b\ne\n").readVowel());
        assertEquals(2, count("Introduce una vocal"));
    }

    @Test
    void digitIsAskedForAgainAfterLetter() {
        assertEquals('7', over("x\n7\n").readDigit());
        assertEquals(2, count("Introduce un dígito"));
    }

    @Test
    void lowerCaseIsAskedForAgainAfterUpperCase() {
        assertEquals('q', over("Q\nq\n").readLowerCase());
        assertEquals(2, count("Introduce una letra minúscula"));
    }

    @Test
    void upperCaseIsAskedForAgainAfterLowerCase() {
        assertEquals('Q', over("q\nQ\n").readUpperCase());
        assertEquals(2, count("Introduce una letra mayúscula"));
    }

    @Test
    void stringReadReturnsWholeLine() {
        assertEquals("hola mundo", over("hola mundo\n").readString());
        assertEquals(1, count("Introduce una cadena"));
    }

    // Each bounded reader rejects or accepts its own bound as its name says.

    @Test
    void byteBounds() {
        // In each pair, the first input sits on the rejected side of the bound and the second is
        // returned. For example, LessThan 5 rejects 5 and returns 4. The two InRange lines show
        // that both ends, 3 and 5, are accepted.
        assertEquals(4, over("5\n4\n").readByteLessThan((byte) 5));
        assertEquals(5, over("6\n5\n").readByteLessOrEqualThan((byte) 5));
        assertEquals(6, over("5\n6\n").readByteGreaterThan((byte) 5));
        assertEquals(6, over("5\n6\n").readByteGreaterTha11n((byte) 5));
        assertEquals(5, over("4\n5\n").readByteGreaterOrEqualThan((byte) 5));
        assertEquals(3, over("2\n3\n").readByteInRange((byte) 3, (byte) 5));
        assertEquals(5, over("6\n5\n").readByteInRange((byte) 3, (byte) 5));
    }

    @Test
    void shortBounds() {
        assertEquals(4, over("5\n4\n").readShortLessThan((short) 5));
        assertEquals(5, over("6\n5\n").readShortLessOrEqualThan((short) 5));
        assertEquals(6, over("5\n6\n").readShortGreaterThan((short) 5));
        assertEquals(5, over("4\n5\n").readShortGreaterOrEqualThan((short) 5));
        assertEquals(3, over("2\n3\n").readShortInRange((short) 3, (short) 5));
        assertEquals(5, over("6\n5\n").readShortInRange((short) 3, (short) 5));
    }

    @Test
    void intBounds() {
        assertEquals(4, over("5\n4\n").readIntLessThan(5));
        assertEquals(5, over("6\n5\n").readIntLessOrEqualThan(5));
        assertEquals(6, over("5\n6\n").readIntGreaterThan(5));
        assertEquals(5, over("4\n5\n").readIntGreaterOrEqualThan(5));
        assertEquals(3, over("2\n3\n").readIntInRange(3, 5));
        assertEquals(5, over("6\n5\n").readIntInRange(3, 5));
    }

    @Test
    void longBounds() {
        assertEquals(4L, over("5\n4\n").readLongLessThan(5L));
        assertEquals(5L, over("6\n5\n").readLongLessOrEqualThan(5L));
        assertEquals(6L, over("5\n6\n").readLongGreaterThan(5L));
        assertEquals(5L, over("4\n5\n").readLongGreaterOrEqualThan(5L));
        assertEquals(3L, over("2\n3\n").readLongInRange(3L, 5L));
        assertEquals(5L, over("6\n5\n").readLongInRange(3L, 5L));
    }

    @Test
    void floatBounds() {
        assertEquals(1.25f, over("1.5\n1.25\n").readFloatLessThan(1.5f));
        assertEquals(1.5f, over("1.75\n1.5\n").readFloatLessOrEqualThan(1.5f));
        assertEquals(1.75f, over("1.5\n1.75\n").readFloatGreaterThan(1.5f));
        assertEquals(1.5f, over("1.25\n1.5\n").readFloatGreaterOrEqualThan(1.5f));
        assertEquals(0.5f, over("0.25\n0.5\n").readFloatInRange(0.5f, 1.5f));
        assertEquals(1.5f, over("1.75\n1.5\n").readFloatInRange(0.5f, 1.5f));
    }

    @Test
    void doubleBounds() {
        assertEquals(1.25, over("1.5\n1.25\n").readDoubleLessThan(1.5));
        assertEquals(1.5, over("1.75\n1.5\n").readDoubleLessOrEqualThan(1.5));
        assertEquals(1.75, over("1.5\n1.75\n").readDoubleGreaterThan(1.5));
        assertEquals(1.5, over("1.25\n1.5\n").readDoubleGreaterOrEqualThan(1.5));
        assertEquals(0.5, over("0.25\n0.5\n").readDoubleInRange(0.5, 1.5));
        assertEquals(1.5, over("1.75\n1.5\n").readDoubleInRange(0.5, 1.5));
    }

    // The rules the readers rest on.

    @Test
    void textOutsideTypeRangeIsParseError() {
        // 200 is above the byte maximum of 127 and 40000 is above the short maximum of 32767. Each
        // is reported as a parse error with a message, not silently reread like a value outside
        // the bound.
        assertEquals(100, over("200\n100\n").readByteGreaterOrEqualThan((byte) 0));
        assertEquals(300, over("40000\n300\n").readShortGreaterOrEqualThan((short) 0));
        assertEquals(1, count("Error: No has introducido un byte válido."));
        assertEquals(1, count("Error: No has introducido un short válido."));
    }

    @Test
    void restOfLineAfterNumberIsDropped() {
        // The "7" after "5" on the same line is discarded, so the second read gets 9.
        ConsoleInput input = over("5 7\n9\n");
        assertEquals(5, input.readInt());
        assertEquals(9, input.readInt());
    }

    @Test
    void stringAfterNumberWaitsForNewLine() {
        // The string read gets "hola" rather than the empty rest of the "3" line.
        ConsoleInput input = over("3\nhola\n");
        assertEquals(3, input.readInt());
        assertEquals("hola", input.readString());
    }

    @Test
    void stringAfterCharWaitsForNewLine() {
        // The vowel reader takes the first character of "apple pie" and drops the rest of that
        // line.
        ConsoleInput input = over("apple pie\nhola\n");
        assertEquals('a', input.readVowel());
        assertEquals("hola", input.readString());
    }

    @Test
    void endOfInputReachesCaller() {
        // After "abc" is rejected there is no line left, so the Scanner's NoSuchElementException
        // reaches the caller; empty input does the same for a character read.
        assertThrows(NoSuchElementException.class, () -> over("abc\n").readInt());
        assertThrows(NoSuchElementException.class, () -> over("").readVowel());
    }
}
