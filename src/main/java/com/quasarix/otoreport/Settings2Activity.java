/*
 * Declares an activity with no members; AppCompatActivity supplies its behavior.
 */
package com.quasarix.otoreport;

import androidx.appcompat.app.AppCompatActivity;

public class Settings2Activity extends AppCompatActivity {}
