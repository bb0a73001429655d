// Stands in for a User Messaging Platform component type (the one f0_2.b holds).
package f4;

public class e0_2 {
}
