package console;

import java.util.InputMismatchException;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * Reads typed values from a shared Scanner and repeats a read until the input parses and meets the
 * requested bound. Numeric readers print an error only for input that cannot be parsed. A value
 * that parses but falls out of bounds is re-read with no message.
 */
public class ConsoleInput {
    private Scanner keyboard;

    /**
     * The Scanner is used but not owned. This class never closes it, and any other reader of the
     * same Scanner shares its buffer.
     */
    public ConsoleInput(Scanner keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * Consumes everything up to and including the next line separator. At end of input Scanner
     * throws NoSuchElementException.
     */
    private void CleanInput() {
        keyboard.nextLine(); // limpiar el resto de la línea del buffer de entrada
    }

    /**
     * Text outside the byte range, such as "200", also raises InputMismatchException, so it gets
     * the error message and a new read. At end of input NoSuchElementException is thrown, which is
     * not caught here.
     */
    private byte readByte() {
        boolean error = false; // de momento no hay error en la entrada
        byte byteValue = 0; // Inicializa el valor a un byte
        do {
            try {
                // Intentar leer el siguiente byte
                byteValue = keyboard.nextByte();
                error = false; // No hay error
            } catch (InputMismatchException e) {
                // Manejar la excepción de tipo de entrada incorrecto
                System.out.println("Error: No has introducido un byte válido.");
                error = true; // Establecer el indicador de error
            } finally {
                // Discarding the rest of the line is what lets the loop move on. After a mismatch
                // the bad token stays in the buffer, and nextByte would fail on it again forever.
                // After a success it also drops any further tokens on the same line, so "5 7"
                // yields 5 and the 7 is lost.
                CleanInput();
            }
        } while (error); // Repetir el bucle si hubo un error
        return byteValue; // Devolver la entrada como un byte
    }

    /**
     * With upperBound equal to -128 no byte can pass, and the loop never returns.
     */
    public byte readByteLessThan(byte upperBound) {
        byte value;
        do {
            value = readByte();
        } while (value >= upperBound);
        return value;
    }

    public byte readByteLessOrEqualThan(byte upperBound) {
        byte value;
        do {
            value = readByte();
        } while (value > upperBound);
        return value;
    }

    public byte readByteGreaterThan(byte lowerBound) {
        byte value;
        do {
            value = readByte();
        } while (value <= lowerBound);
        return value;
    }

    /**
     * Same condition as readByteGreaterThan.
     */
    public byte readByteGreaterTha11n(byte lowerBound) {
        byte value;
        do {
            value = readByte();
        } while (value <= lowerBound);
        return value;
    }

    public byte readByteGreaterOrEqualThan(byte lowerBound) {
        byte value;
        do {
            value = readByte();
        } while (value < lowerBound);
        return value;
    }

    /**
     * Requires lowerBound <= upperBound, or every value fails the check and the loop never ends.
     */
    public byte readByteInRange(byte lowerBound, byte upperBound) {
        byte value;
        do {
            value = readByte();
        } while (value < lowerBound || value > upperBound);
        return value;
    }

    /**
     * Same retry and line-discard rules as readByte. "40000" is out of short range and is re-read.
     */
    private short readShort() {
        boolean error = false; // de momento no hay error en la entrada
        short shortValue = 0; // Inicializa el valor a un short
        do {
            try {
                // Intentar leer el siguiente short
                shortValue = keyboard.nextShort();
                error = false; // No hay error
            } catch (InputMismatchException e) {
                // Manejar la excepción de tipo de entrada incorrecto
                System.out.println("Error: No has introducido un short válido.");
                error = true; // Establecer el indicador de error
            } finally {
                CleanInput();
            }
        } while (error); // Repetir el bucle si hubo un error
        return shortValue; // Devolver la entrada como un short
    }

    public short readShortLessThan(short upperBound) {
        short value;
        do {
            value = readShort();
        } while (value >= upperBound);
        return value;
    }

    public short readShortLessOrEqualThan(short upperBound) {
        short value;
        do {
            value = readShort();
        } while (value > upperBound);
        return value;
    }

    public short readShortGreaterThan(short lowerBound) {
        short value;
        do {
            value = readShort();
        } while (value <= lowerBound);
        return value;
    }

    public short readShortGreaterOrEqualThan(short lowerBound) {
        short value;
        do {
            value = readShort();
        } while (value < lowerBound);
        return value;
    }

    public short readShortInRange(short lowerBound, short upperBound) {
        short value;
        do {
            value = readShort();
        } while (value < lowerBound || value > upperBound);
        return value;
    }

    public int readInt() {
        boolean error = false; // de momento no hay error en la entrada
        int intValue = 0; // Inicializa el valor a entero

        do {
            try {
                intValue = keyboard.nextInt();
                error = false; // No hay error el valor se ha leido correctamente
            } catch (InputMismatchException e) {
                // Manejar la excepcion en tipo de entrada
                System.out.println("Error: No has introducido un entero válido.");
                error = true; // Establecer el indicador de error
            } finally {
                CleanInput();
            }
        } while (error); // repetir el bucle si hubo un error

        return intValue; // como es una funcion tipo int se dovuelve el resultado
    }

    public int readIntLessThan(int upperBound) {
        int value;
        do {
            value = readInt();
        } while (value >= upperBound);
        return value;
    }

    public int readIntLessOrEqualThan(int upperBound) {
        int value;
        do {
            value = readInt();
        } while (value > upperBound);
        return value;
    }

    public int readIntGreaterThan(int lowerBound) {
        int value;
        do {
            value = readInt();
        } while (value <= lowerBound);
        return value;
    }

    public int readIntGreaterOrEqualThan(int lowerBound) {
        int value;
        do {
            value = readInt();
        } while (value < lowerBound);
        return value;
    }

    public int readIntInRange(int lowerBound, int upperBound) {
        int value;
        do {
            value = readInt();
        } while (value < lowerBound || value > upperBound);
        return value;
    }

    private long readLong() {
        boolean error = false; // de momento no hay error en la entrada
        long longValue = 0L; // Inicializar el valor a un entero largo

        do {
            try {
                longValue = keyboard.nextLong();
                error = false; // No hay error el valor se ha leido correctamente
            } catch (InputMismatchException e) {
                // Manejar la excepcion en caso de entrada incorrecta
                System.out.println("Error: No has introducido un número válido de tipo long.");
                error = true; // Establecer el indicador de error
            } finally {
                CleanInput();
            }
        } while (error); // repetir el bucle si hubo un error

        return longValue; // como es una funcion tipo long se dovuelve el resultado
    }

    public long readLongLessThan(long upperBound) {
        long value;
        do {
            value = readLong();
        } while (value >= upperBound);
        return value;
    }

    public long readLongLessOrEqualThan(long upperBound) {
        long value;
        do {
            value = readLong();
        } while (value > upperBound);
        return value;
    }

    public long readLongGreaterThan(long lowerBound) {
        long value;
        do {
            value = readLong();
        } while (value <= lowerBound);
        return value;
    }

    public long readLongGreaterOrEqualThan(long lowerBound) {
        long value;
        do {
            value = readLong();
        } while (value < lowerBound);
        return value;
    }

    public long readLongInRange(long lowerBound, long upperBound) {
        long value;
        do {
            value = readLong();
        } while (value < lowerBound || value > upperBound);
        return value;
    }

    private float readFloat() {
        boolean error = false; // de momento no hay error en la entrada
        float floatValue = 0.0f; // Inicializar el valor a un float

        do {
            try {
                floatValue = keyboard.nextFloat();
                error = false; // No hay error el valor se ha leido correctamente
            } catch (InputMismatchException e) {
                // Manejar la excepcion en caso de entrada incorrecta
                System.out.println("Error: No has introducido un número válido de tipo float.");
                error = true; // Establecer el indicador de error
            } finally {
                CleanInput();
            }
        } while (error || Float.isNaN(floatValue)); // repetir el bucle si hubo un error

        return floatValue; // como es una funcion tipo float se dovuelve el resultado
    }

    /**
     * Scanner accepts "NaN" as a float, but NaN compares false against any bound, so readFloat
     * silently reads again on it. "Infinity" passes any GreaterThan check.
     */
    public float readFloatLessThan(float upperBound) {
        float value;
        do {
            value = readFloat();
        } while (value >= upperBound);
        return value;
    }

    public float readFloatLessOrEqualThan(float upperBound) {
        float value;
        do {
            value = readFloat();
        } while (value > upperBound);
        return value;
    }

    public float readFloatGreaterThan(float lowerBound) {
        float value;
        do {
            value = readFloat();
        } while (value <= lowerBound);
        return value;
    }

    public float readFloatGreaterOrEqualThan(float lowerBound) {
        float value;
        do {
            value = readFloat();
        } while (value < lowerBound);
        return value;
    }

    public float readFloatInRange(float lowerBound, float upperBound) {
        float value;
        do {
            value = readFloat();
        } while (value < lowerBound || value > upperBound);
        return value;
    }

    private double readDouble() {
        boolean error = false; // de momento no hay error en la entrada
        double doubleValue = 0.0; // Inicializar el valor a un double

        do {
            try {
                doubleValue = keyboard.nextDouble();
                error = false; // No hay error el valor se ha leido correctamente
            } catch (InputMismatchException e) {
                // Manejar la excepcion en caso de entrada incorrecta
                System.out.println("Error: No has introducido un número válido de tipo double.");
                error = true; // Establecer el indicador de error
            } finally {
                CleanInput();
            }
        } while (error || Double.isNaN(doubleValue)); // repetir el bucle si hubo un error

        return doubleValue; // como es una funcion tipo double se dovuelve el resultado
    }

    /**
     * As with float, readDouble silently reads again on NaN, which compares false against any bound.
     */
    public double readDoubleLessThan(double upperBound) {
        double value;
        do {
            value = readDouble();
        } while (value >= upperBound);
        return value;
    }

    public double readDoubleLessOrEqualThan(double upperBound) {
        double value;
        do {
            value = readDouble();
        } while (value > upperBound);
        return value;
    }

    public double readDoubleGreaterThan(double lowerBound) {
        double value;
        do {
            value = readDouble();
        } while (value <= lowerBound);
        return value;
    }

    public double readDoubleGreaterOrEqualThan(double lowerBound) {
        double value;
        do {
            value = readDouble();
        } while (value < lowerBound);
        return value;
    }

    public double readDoubleInRange(double lowerBound, double upperBound) {
        double value;
        do {
            value = readDouble();
        } while (value < lowerBound || value > upperBound);
        return value;
    }

    public char readVowel() {
        char vowel;
        String vowelRegex = "[aeiouAEIOU]";
        do {
            System.out.print("Introduce una vocal (a, e, i, o, u, A, E, I, O, U): ");
            // next skips leading whitespace and returns a whole token, but only the first char is
            // checked, so "apple" yields 'a'. Once a char fits, CleanInput drops the rest of the
            // line.
            vowel = keyboard.next().charAt(0);
        } while (!Pattern.matches(vowelRegex, String.valueOf(vowel)));
        CleanInput();
        return vowel;
    }

    public char readDigit() {
        char digit;
        String digitRegex = "[0-9]";
        do {
            System.out.print("Introduce un dígito (0-9): ");
            digit = keyboard.next().charAt(0);
        } while (!Pattern.matches(digitRegex, String.valueOf(digit)));
        CleanInput();
        return digit;
    }

    public char readLowerCase() {
        char lowercase;
        // An ASCII range only: accented letters such as 'ñ' are rejected.
        String lowercaseRegex = "[a-z]";
        do {
            System.out.print("Introduce una letra minúscula (a-z): ");
            lowercase = keyboard.next().charAt(0);
        } while (!Pattern.matches(lowercaseRegex, String.valueOf(lowercase)));
        CleanInput();
        return lowercase;
    }

    public char readUpperCase() {
        char uppercase;
        String uppercaseRegex = "[A-Z]";
        do {
            System.out.print("Introduce una letra mayúscula (A-Z): ");
            uppercase = keyboard.next().charAt(0);
        } while (!Pattern.matches(uppercaseRegex, String.valueOf(uppercase)));
        CleanInput();
        return uppercase;
    }

    public String readString() {
        System.out.println("Introduce una cadena: ");
        // nextLine returns whatever remains of the current line. The numeric and char readers
        // already consumed theirs, so after them this waits for a new one.
        return keyboard.nextLine();
    }
}
