/*
 * Declares an empty public class with no fields or methods.
 */
package com.bf.get.future;

 public class DataBindingInfo {

}
