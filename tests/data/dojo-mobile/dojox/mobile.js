/* Test data: the mobile module of a mobile Dojo distribution. */
