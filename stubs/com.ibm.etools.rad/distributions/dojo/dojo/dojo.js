/* Stand-in for the Dojo Toolkit that RAD ships as its Dojo distribution: the loader file that pages refer to. */
