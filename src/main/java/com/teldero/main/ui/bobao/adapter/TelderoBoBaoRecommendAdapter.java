/*
 * Declares a class with no fields, methods or supertype beyond Object.
 */
package com.teldero.main.ui.bobao.adapter;

public class TelderoBoBaoRecommendAdapter {
}
