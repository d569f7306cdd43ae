import console.ConsoleInput;
import java.util.Scanner;

/**
 * Asks for a few values through ConsoleInput and prints what it read. Run it from the project
 * root after compiling: java -cp target/classes examples/ConsoleInputExample.java
 */
public class ConsoleInputExample {
    public static void main(String[] args) {
        Scanner keyboard = new Scanner(System.in);
        ConsoleInput input = new ConsoleInput(keyboard);

        String name = input.readString();
        System.out.print("Introduce un numero entero del 1 al 10: ");
        int number = input.readIntInRange(1, 10);
        System.out.print("Introduce un numero decimal mayor que 0: ");
        double decimal = input.readDoubleGreaterThan(0.0);
        char vowel = input.readVowel();

        System.out.println();
        System.out.println("Cadena: " + name);
        System.out.println("Entero: " + number);
        System.out.println("Decimal: " + decimal);
        System.out.println("Vocal: " + vowel);
    }
}
