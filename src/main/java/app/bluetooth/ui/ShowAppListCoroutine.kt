package app.bluetooth.ui
