package no.renrolor.yrcommon.repository.forecast.common
