// Item content comes from the server through clickOnDummy: no data is kept here.
