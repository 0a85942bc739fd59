package com.quasarix.otoreport;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Transaction receipt screen, opened from a schedule alert with the extra "kodedata".
 */
public class StrukTransaksi extends AppCompatActivity {}
