/*
 * Top-level support contact strings for email and phone.
 */
package support

val email: String = "care@support.example"
val phone: String = "555-555-0100"
