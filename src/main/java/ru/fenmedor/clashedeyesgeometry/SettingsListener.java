/*
 * Declares no methods; SettingsFragment keeps an instance set through setListener.
 */
package ru.fenmedor.clashedeyesgeometry;

public interface SettingsListener {
}
