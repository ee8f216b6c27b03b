/*
 * Declares a class with no members; its private constructor blocks outside instantiation.
 */
package math

class MathUtils private constructor() {

}
